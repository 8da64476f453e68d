/*
 * Builds the view tree for one intro step from a loosely typed map and places it into an existing
 * screen layout. The static render method reads a title, a subtitle, a list of typed content
 * blocks, an action title and a disclaimer from the map, and treats any value of the wrong type as
 * absent instead of failing. The title and subtitle views come from this class's createTitle and
 * createBodySubtitle, whose text styles depend on which constructor set isHeadline. Header, text
 * and do/dont blocks are handed to an IntroViewFactory built from the same dependencies and host.
 * Parsed text goes through HtmlTextUtils with the l10n value of dependencies, and links in the
 * title, subtitle and factory-made header and text views open through the host activity.
 */
package com.ixrevan.sns.core.presentation.intro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.presentation.helper.ThemeTextHelper;
import com.ixrevan.sns.core.theme.SNSCustomizationTheme;
import com.ixrevan.sns.core.theme.SNSJsonCustomization;
import com.ixrevan.sns.core.theme.SNSMetricElement;
import com.ixrevan.sns.core.theme.SNSThemeMetric;
import com.ixrevan.sns.core.widget.SNSBodyTextView;
import com.ixrevan.sns.core.widget.SNSH1TextView;
import com.ixrevan.sns.core.widget.SNSH2TextView;
import com.ixrevan.sns.core.widget.SNSImageView;
import com.ixrevan.sns.core.widget.SNSListItemView;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.core.widget.SNSTextView;
import com.ixrevan.sns.internal.core.common.HtmlTextUtils;
import com.ixrevan.sns.internal.core.common.SdkHolder;
import com.ixrevan.sns.internal.core.common.ClickableHelper;
import com.ixrevan.sns.internal.core.common.ActivityHolder;
import com.ixrevan.sns.internal.core.domain.ConfigHolder;
import com.ixrevan.sns.internal.core.presentation.theme.TextAlignmentMetric;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeMetric;
import com.ixrevan.sns.internal.core.presentation.theme.SNSCustomizationThemeImpl;
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState;
import com.ixrevan.sns.internal.features.data.repository.extensions.ApplicantExtensions;
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IntroContentRenderer {

    /**
     * Must be a ConfigHolder at runtime: every text parse here casts it to read l10n, and any
     * other type throws ClassCastException at that point.
     */
    public final ApplicantExtensions dependencies;
    /**
     * Chooses the text styles: true gives H1 titles and Subtitle2 subtitles, false gives H2 titles
     * and body subtitles.
     */
    public final boolean isHeadline;
    /**
     * Receives link taps. It is cast to SNSAppActivity only when a link is tapped, and a null host
     * makes taps do nothing.
     */
    public final ActivityHolder host;

    /**
     * Default renderer: isHeadline is false, so titles use H2 and subtitles use the body style.
     */
    public IntroContentRenderer(ApplicantExtensions dependencies, ActivityHolder activityHolder) {
        this.dependencies = dependencies;
        this.isHeadline = false;
        this.host = activityHolder;
    }

    // Any value of the extra argument selects the headline text styles.
    public IntroContentRenderer(ApplicantExtensions dependencies, ActivityHolder activityHolder, int headlineVariant) {
        this.dependencies = dependencies;
        this.isHeadline = true;
        this.host = activityHolder;
    }

    /**
     * Replaces the content of the view with id mainContainerId inside mainContainer with a newly
     * built step layout, then updates the button with id buttonId and the disclaimer view. Nothing
     * happens at all when mainContainer has no context. Views are found with findViewById, so an
     * id that is not found leaves that part of the screen unchanged.
     */
    public static void render(IntroContentRenderer introContentRenderer, View mainContainer, Map step, int mainContainerId, int buttonId) {
        // The disclaimer id is fixed, while the caller supplies the container and button ids.
        int disclaimerId = R.id.sns_instructions_disclaimer;
        Context mainContainerContext = mainContainer.getContext();
        if (mainContainerContext != null) {
            // Vertical column with medium horizontal padding and no vertical padding. It is
            // attached to the screen only at the end, after all its children are added.
            LinearLayout innerStepContainer = new LinearLayout(mainContainerContext);
            innerStepContainer.setOrientation(LinearLayout.VERTICAL);
            int dimensionPixelSize = mainContainerContext.getResources().getDimensionPixelSize(R.dimen.sns_margin_medium);
            innerStepContainer.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
            // Each step field is read leniently: a missing key or a value that is not a String
            // becomes null instead of causing a ClassCastException.
            Object title = step.get("title");
            if (!(title instanceof String)) {
                title = null;
            }
            String title2 = (String) title;
            Object subtitle = step.get("subtitle");
            if (!(subtitle instanceof String)) {
                subtitle = null;
            }
            String subtitle1 = (String) subtitle;

            // Any List is accepted here. Its elements are filtered to maps below, so a list with
            // no map entries renders no blocks.
            Object contentBlocks = step.get("contentBlocks");
            if (!(contentBlocks instanceof List)) {
                contentBlocks = null;
            }
            List<Map<Object, Object>> contentBlocks1 = (List) contentBlocks;

            int titleSubtitleBottomPadding = mainContainerContext.getResources().getDimensionPixelSize(R.dimen.sns_margin_small);
            int subtitleBottomPadding = mainContainerContext.getResources().getDimensionPixelSize(R.dimen.sns_margin_large);


            // The title's bottom margin depends on what follows it: sns_margin_small when a
            // subtitle comes next, and sns_margin_large when the title is the last line before the
            // blocks. Example: a step with a title and no subtitle gets the large gap under the
            // title.
            int intBottomPadding = titleSubtitleBottomPadding;
            if (subtitle1 == null) intBottomPadding = subtitleBottomPadding;

            if (title2 != null) {
                SNSTextView header = introContentRenderer.createTitle(mainContainerContext, title2);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
                layoutParams.bottomMargin = intBottomPadding;
                innerStepContainer.addView(header, layoutParams);
            }

            // The subtitle always gets the large gap, because it is always the last line before
            // the content blocks.
            if (subtitle1 != null) {
                SNSTextView text = introContentRenderer.createBodySubtitle(mainContainerContext, subtitle1);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
                layoutParams.bottomMargin = subtitleBottomPadding;
                innerStepContainer.addView(text, layoutParams);
            }

            // When the block list is absent or empty, no factory is created and only the title and
            // subtitle are shown.
            if (contentBlocks1 != null && !contentBlocks1.isEmpty()) {
                // One factory serves all blocks of this step. It takes the renderer's dependencies
                // and host but not isHeadline, so block headers use H2 whichever constructor built
                // the renderer.
                IntroViewFactory introViewFactory = new IntroViewFactory(introContentRenderer.dependencies, introContentRenderer.host);

                List<Map<Object, Object>> arrayList = new ArrayList<>();
                // Entries that are not maps are dropped without error.
                for (Object obj : contentBlocks1) {

                    if (obj instanceof Map) arrayList.add((Map<Object, Object>) obj);
                }

                List<View> views = new ArrayList<>();
                // Each block becomes at most one view, chosen by its type key. An unknown or
                // missing type leaves nextView null and the block is skipped, and so is a
                // listItems block whose listItems value is not a List.
                for (Map<Object, Object> block : arrayList) {
                    View nextView = null;
                    Object blockType = block.get("type");
                    // Intrinsics.areEqual handles null, so a block without a type key matches none
                    // of the branches.
                    if (Intrinsics.areEqual(blockType, "image")) {
                        Object obj = block.get("image");
                        if (!(obj instanceof String)) {
                            obj = null;
                        }
                        String image = (String) obj;
                        // A missing image name becomes an empty string, so the icon handler is
                        // always called with a non-null name.
                        if (image == null) {
                            image = "";
                        }
                        // Plain image blocks are the only direct SNSImageView children, and the
                        // spacing pass below uses that to give them a larger gap.
                        SNSImageView imageView = new SNSImageView(mainContainerContext, null, 0, 0);
                        imageView.setImageDrawable(SdkHolder.INSTANCE.getIconHandler().onResolveIcon(mainContainerContext, image));
                        nextView = imageView;
                    } else if (Intrinsics.areEqual(blockType, "header")) {
                        Object header = block.get("header");
                        if (!(header instanceof String)) {
                            header = null;
                        }
                        String header1 = (String) header;
                        // The header falls back to the block's text key and then to an empty
                        // string, so createHeader never receives null.
                        if (header1 == null) {
                            Object text = block.get("text");
                            if (!(text instanceof String)) {
                                text = null;
                            }
                            String text1 = (String) text;
                            header1 = text1 != null ? text1 : "";
                        }
                        nextView = introViewFactory.createHeader(mainContainerContext, header1);
                    } else if (Intrinsics.areEqual(blockType, "text")) {
                        Object text = block.get("text");
                        if (!(text instanceof String)) {
                            text = null;
                        }
                        // The text may be null here; createSubtitle then sets null text instead of
                        // parsing.
                        nextView = introViewFactory.createSubtitle(mainContainerContext, (String) text);
                    } else if (Intrinsics.areEqual(blockType, "single")) {
                        Object image = block.get("image");
                        if (!(image instanceof String)) {
                            image = null;
                        }
                        String image1 = (String) image;
                        if (image1 == null) {
                            image1 = "";
                        }

                        Object header = block.get("header");
                        if (!(header instanceof String)) {
                            header = null;
                        }
                        String header1 = (String) header;

                        Object text = block.get("text");
                        if (!(text instanceof String)) {
                            text = null;
                        }
                        String text1 = (String) text;

                        LinearLayout singleViewWrapper = new LinearLayout(mainContainerContext);
                        singleViewWrapper.setOrientation(LinearLayout.VERTICAL);
                        SNSImageView imageView = new SNSImageView(mainContainerContext, null, 0, 0);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setImageDrawable(SdkHolder.INSTANCE.getIconHandler().onResolveIcon(mainContainerContext, image1));
                        // The width fills the wrapper and the height is fixed to
                        // sns_icon_size_huge. The bottom margin separates the image from the
                        // header.
                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, mainContainerContext.getResources().getDimensionPixelSize(R.dimen.sns_icon_size_huge));
                        params.bottomMargin = mainContainerContext.getResources().getDimensionPixelSize(R.dimen.sns_margin_medium_plus);
                        Unit unit = Unit.INSTANCE;
                        singleViewWrapper.addView(imageView, params);
                        TextView el_header = new SNSH2TextView(mainContainerContext, null, 0, 0);
                        // A missing header or text key gives setText(null), so the header and body
                        // views are still added but stay empty.
                        el_header.setText(header1 != null ? HtmlTextUtils.parse(header1, ((ConfigHolder) introContentRenderer.dependencies).l10n.getValue()) : null);
                        // Alignment is resolved as in createTitle. The SCREEN_HEADER_ALIGNMENT
                        // metric of a SNSCustomizationThemeImpl theme is used. CENTER is used when
                        // there is no customization, the theme is another type, there is no
                        // metrics map, the metric is not a TextAlignmentMetric, or its value is
                        // null.
                        SNSJsonCustomization customization = SdkHolder.INSTANCE.getCustomization();
                        SNSCustomizationTheme theme = customization != null ? customization.getTheme() : null;
                        SNSCustomizationThemeImpl themeImpl = theme instanceof SNSCustomizationThemeImpl ? (SNSCustomizationThemeImpl) theme : null;
                        String alignment;
                        if (themeImpl != null) {
                            SNSMetricElement element = SNSMetricElement.SCREEN_HEADER_ALIGNMENT;
                            Map metrics = themeImpl.metrics;
                            ThemeMetric metric = metrics != null ? (ThemeMetric) metrics.get(element.getValue()) : null;
                            TextAlignmentMetric alignmentMetric = metric instanceof TextAlignmentMetric ? (TextAlignmentMetric) metric : null;
                            alignment = alignmentMetric != null ? alignmentMetric.value : null;
                            if (alignment == null) {
                                alignment = SNSThemeMetric.TextAlignment.CENTER.getValue();
                            }
                        } else {
                            alignment = SNSThemeMetric.TextAlignment.CENTER.getValue();
                        }
                        ThemeTextHelper.applyTextAlignment(el_header, alignment);
                        ViewGroup.MarginLayoutParams el_header_params = new ViewGroup.MarginLayoutParams(-1, -2);
                        el_header_params.bottomMargin = mainContainerContext.getResources().getDimensionPixelSize(R.dimen.sns_margin_medium);
                        singleViewWrapper.addView(el_header, el_header_params);
                        // No alignment is applied to the body, so it keeps whatever alignment
                        // SNSBodyTextView sets itself.
                        TextView el_body = new SNSBodyTextView(mainContainerContext, null, 0, 0);
                        el_body.setText(text1 != null ? HtmlTextUtils.parse(text1, ((ConfigHolder) introContentRenderer.dependencies).l10n.getValue()) : null);
                        ViewGroup.MarginLayoutParams el_body_params = new ViewGroup.MarginLayoutParams(-1, -2);
                        // The body gets equal top and bottom margins, and its top margin adds to
                        // the header's medium bottom margin.
                        el_body_params.topMargin = mainContainerContext.getResources().getDimensionPixelSize(R.dimen.sns_margin_small_plus);
                        el_body_params.bottomMargin = mainContainerContext.getResources().getDimensionPixelSize(R.dimen.sns_margin_small_plus);
                        singleViewWrapper.addView(el_body, el_body_params);
                        View singleView = singleViewWrapper;

                        nextView = singleView;
                    } else if (Intrinsics.areEqual(blockType, "do")) {
                        Object image = block.get("image");
                        if (!(image instanceof String)) {
                            image = null;
                        }
                        String image1 = (String) image;
                        if (image1 == null) {
                            image1 = "";
                        }

                        Object header = block.get("header");
                        if (!(header instanceof String)) {
                            header = null;
                        }
                        String header1 = (String) header;
                        Object text = block.get("text");
                        if (!(text instanceof String)) {
                            text = null;
                        }
                        String text1 = (String) text;
                        nextView = introViewFactory.createIntroItem(mainContainerContext, image1, header1, text1, SNSStepState.APPROVED);
                    } else if (Intrinsics.areEqual(blockType, "dont")) {
                        Object image = block.get("image");
                        if (!(image instanceof String)) {
                            image = null;
                        }
                        String image1 = (String) image;
                        if (image1 == null) {
                            image1 = "";
                        }

                        Object header = block.get("header");
                        if (!(header instanceof String)) {
                            header = null;
                        }
                        String header1 = (String) header;
                        Object text = block.get("text");
                        if (!(text instanceof String)) {
                            text = null;
                        }
                        String text1 = (String) text;
                        nextView = introViewFactory.createIntroItem(mainContainerContext, image1, header1, text1, SNSStepState.REJECTED);
                    } else if (Intrinsics.areEqual(blockType, "listItems")) {
                        Object listItems = block.get("listItems");
                        if (!(listItems instanceof List)) {
                            listItems = null;
                        }

                        List list = ((List) listItems);
                        if (list != null) {
                            List<Map<Object, Object>> arrayList4 = new ArrayList<>();
                            for (Object obj : list) {
                                if (obj instanceof Map) {
                                    arrayList4.add((Map<Object, Object>) obj);
                                }
                            }
                            List<Map<Object, Object>> list2 = arrayList4;

                            LinearLayout listItemViewWrapper = new LinearLayout(mainContainerContext);
                            listItemViewWrapper.setOrientation(LinearLayout.VERTICAL);

                            ArrayList<Map<Object, Object>> arrayList5 = new ArrayList<>();
                            for (Object obj2 : list2) {
                                if (obj2 instanceof Map) {
                                    arrayList5.add((Map) obj2);
                                }
                            }
                            List<Map<Object, Object>> listItems1 = arrayList5;

                            int padding = mainContainerContext.getResources().getDimensionPixelSize(R.dimen.sns_margin_small_plus);
                            // For an empty list lastIndex is -1, so no item matches it, and an
                            // empty wrapper is still added as the block's view.
                            int lastIndex = listItems1.size() - 1;
                            int index = 0;


                            for (Map<Object, Object> li : listItems1) {
                                int listItemViewIndex = index + 1;
                                // Throws if the running index has overflowed to a negative value.
                                if (index < 0) CollectionsKt.throwIndexOverflow();
                                // Items are separated by sns_margin_small_plus, and the last item
                                // gets no bottom margin so the wrapper ends without extra space.
                                // Example: three items get small_plus, small_plus and 0.
                                int li_padding = index == lastIndex ? 0 : padding;
                                SNSListItemView listItemView = new SNSListItemView(mainContainerContext, null, 0, 0);
                                // Each item is read leniently. A non-String image becomes an empty
                                // icon name, and a non-String title or subtitle leaves that text
                                // null.
                                listItemView.setIconStart(SdkHolder.INSTANCE.getIconHandler().onResolveIcon(mainContainerContext, li.get("image") instanceof String ? (String) li.get("image") : ""));
                                listItemView.setTitle(li.get("title") instanceof String ? HtmlTextUtils.parse((String) li.get("title"), ((ConfigHolder) introContentRenderer.dependencies).l10n.getValue()) : null);
                                listItemView.setSubtitle(li.get("subtitle") instanceof String ? HtmlTextUtils.parse((String) li.get("subtitle"), ((ConfigHolder) introContentRenderer.dependencies).l10n.getValue()) : null);
                                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
                                layoutParams.bottomMargin = li_padding;
                                Unit unit = Unit.INSTANCE;
                                listItemViewWrapper.addView(listItemView, layoutParams);
                                index = listItemViewIndex;
                            }
                            nextView = listItemViewWrapper;
                        } else {
                            nextView = null;
                        }
                    }

                    if (nextView != null) views.add(nextView);

                }
                // This pass spaces the collected views: the last view gets 0, a plain image block
                // gets sns_margin_large, and every other view gets sns_margin_small_plus. Example:
                // image, header, do gives large, small_plus and 0.
                int paddingView = mainContainerContext.getResources().getDimensionPixelSize(R.dimen.sns_margin_small_plus);
                int largePaddingView = mainContainerContext.getResources().getDimensionPixelSize(R.dimen.sns_margin_large);

                int lastViewIndex = views.size() - 1;
                int index = 0;
                for (View nextView : views) {
                    int listItemViewIndex = index + 1;
                    if (index < 0) CollectionsKt.throwIndexOverflow();
                    int bottomPadding;
                    if (index == lastViewIndex) {
                        bottomPadding = 0;
                    } else {
                        // Only direct SNSImageView instances match. A single card is wrapped in a
                        // LinearLayout, so it gets the small gap even though it contains an image.
                        if (nextView instanceof SNSImageView) {
                            bottomPadding = largePaddingView;
                        } else {
                            bottomPadding = paddingView;
                        }
                    }
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
                    layoutParams.bottomMargin = bottomPadding;
                    innerStepContainer.addView(nextView, layoutParams);
                    index = listItemViewIndex;
                }
            }

            // The built column replaces whatever the holder contained, so calling render again for
            // another step swaps the content instead of stacking it. If the id is not found, the
            // built views are discarded.
            ViewGroup innerStepContainerHolder = (ViewGroup) mainContainer.findViewById(mainContainerId);
            if (innerStepContainerHolder != null) {
                innerStepContainerHolder.removeAllViews();
                innerStepContainerHolder.addView(innerStepContainer, new ViewGroup.MarginLayoutParams(-1, -2));
            }

            // The button text changes only when actionTitle is a String and the button exists.
            // Otherwise the button keeps its previous text, including text set for an earlier
            // step.
            Object obj3 = step.get("actionTitle");
            if (!(obj3 instanceof String)) {
                obj3 = null;
            }
            String str3 = (String) obj3;
            if (str3 != null) {
                Button btnAction = (Button) mainContainer.findViewById(buttonId);
                if (btnAction != null) {
                    btnAction.setText(str3);
                }
            }

            // The disclaimer is shown with parsed text when it is a non-blank String and set to
            // GONE otherwise. So whitespace-only text collapses the view, and a disclaimer from an
            // earlier step does not stay visible.
            Object disclaimerStepData = step.get("disclaimer");
            if (!(disclaimerStepData instanceof String)) disclaimerStepData = null;
            String disclaimerStepDataString = (String) disclaimerStepData;
            TextView tvDisclaimer = (TextView) mainContainer.findViewById(disclaimerId);
            if (tvDisclaimer != null) {
                if (!(disclaimerStepDataString == null || StringsKt.isBlank(disclaimerStepDataString))) {
                    tvDisclaimer.setText(HtmlTextUtils.parse(disclaimerStepDataString, ((ConfigHolder) introContentRenderer.dependencies).l10n.getValue()));
                    tvDisclaimer.setVisibility(View.VISIBLE);
                } else {
                    tvDisclaimer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Creates the step title: H1 for a headline renderer and H2 otherwise, with the source parsed
     * by HtmlTextUtils and links sent to the host. Alignment comes from the theme's
     * SCREEN_HEADER_ALIGNMENT metric and defaults to CENTER. render only calls it with a non-null
     * title.
     */
    public final SNSTextView createTitle(Context context, String source) {

        SNSTextView header;
        if (this.isHeadline) header = (SNSTextView) new SNSH1TextView(context, null, 0, 0);
        else header = new SNSH2TextView(context, null, 0, 0);
        header.setText(HtmlTextUtils.parse(source, ((ConfigHolder) dependencies).l10n.getValue()));
        // On a link tap, host is cast to SNSAppActivity and openUrl is called with the link and
        // true. A null host ignores the tap, and a host of another type throws ClassCastException
        // when the link is tapped.
        ClickableHelper.setOnLinkClick(header, (link) -> {
            SNSAppActivity act = (SNSAppActivity) host;
            if (act != null) {
                act.openUrl((String) link, true);
            }
            return Unit.INSTANCE;
        });
        // This fallback chain ends in CENTER whenever any step of the lookup is missing or has the
        // wrong type.
        SNSJsonCustomization customization = SdkHolder.INSTANCE.getCustomization();
        String alignment = null;
        SNSCustomizationTheme theme = customization != null ? customization.getTheme() : null;
        SNSCustomizationThemeImpl themeImpl = theme instanceof SNSCustomizationThemeImpl ? (SNSCustomizationThemeImpl) theme : null;
        if (themeImpl != null) {
            SNSMetricElement element = SNSMetricElement.SCREEN_HEADER_ALIGNMENT;
            Map metrics = themeImpl.metrics;
            ThemeMetric metric = metrics != null ? (ThemeMetric) metrics.get(element.getValue()) : null;
            TextAlignmentMetric alignmentMetric = metric instanceof TextAlignmentMetric ? (TextAlignmentMetric) metric : null;
            if (alignmentMetric != null) {
                alignment = alignmentMetric.value;
            }
            if (alignment == null) {
                alignment = SNSThemeMetric.TextAlignment.CENTER.getValue();
            }
        } else {
            alignment = SNSThemeMetric.TextAlignment.CENTER.getValue();
        }
        ThemeTextHelper.applyTextAlignment(header, alignment);
        return header;
    }

    /**
     * Creates the step subtitle: Subtitle2 for a headline renderer and body text otherwise. Link
     * handling and alignment work as in createTitle, and it reads the same header alignment
     * metric, so the title and subtitle always share one alignment.
     */
    public final SNSTextView createBodySubtitle(Context context, String source) {
        SNSTextView text;

        if (this.isHeadline) text = (SNSTextView) new SNSSubtitle2TextView(context, null, 0, 0);
        else text = new SNSBodyTextView(context, null, 0, 0);
        text.setText(HtmlTextUtils.parse(source, ((ConfigHolder) dependencies).l10n.getValue()));
        ClickableHelper.setOnLinkClick(text, (link) -> {
            SNSAppActivity act = (SNSAppActivity) host;
            if (act != null) {
                act.openUrl((String) link, true);
            }
            return Unit.INSTANCE;
        });
        SNSJsonCustomization customization = SdkHolder.INSTANCE.getCustomization();
        String alignment = null;
        SNSCustomizationTheme theme = customization != null ? customization.getTheme() : null;
        SNSCustomizationThemeImpl themeImpl = theme instanceof SNSCustomizationThemeImpl ? (SNSCustomizationThemeImpl) theme : null;
        if (themeImpl != null) {
            SNSMetricElement element = SNSMetricElement.SCREEN_HEADER_ALIGNMENT;
            Map metrics = themeImpl.metrics;
            ThemeMetric metric = metrics != null ? (ThemeMetric) metrics.get(element.getValue()) : null;
            TextAlignmentMetric alignmentMetric = metric instanceof TextAlignmentMetric ? (TextAlignmentMetric) metric : null;
            if (alignmentMetric != null) {
                alignment = alignmentMetric.value;
            }
            if (alignment == null) {
                alignment = SNSThemeMetric.TextAlignment.CENTER.getValue();
            }
        } else {
            alignment = SNSThemeMetric.TextAlignment.CENTER.getValue();
        }
        ThemeTextHelper.applyTextAlignment(text, alignment);
        return text;
    }
}
