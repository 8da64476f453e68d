/*
 * Creates individual views for intro content blocks for IntroContentRenderer.render. Each method
 * builds one widget and fills its text through HtmlTextUtils with the l10n value of dependencies.
 * The header and subtitle views send link taps to the host activity. The factory holds no state
 * beyond the two fields set in the constructor, so one instance can serve every block of a step.
 */
package com.ixrevan.sns.core.presentation.intro;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixrevan.sns.core.presentation.helper.ThemeTextHelper;
import com.ixrevan.sns.core.theme.SNSCustomizationTheme;
import com.ixrevan.sns.core.theme.SNSJsonCustomization;
import com.ixrevan.sns.core.theme.SNSMetricElement;
import com.ixrevan.sns.core.theme.SNSThemeMetric;
import com.ixrevan.sns.core.widget.SNSH2TextView;
import com.ixrevan.sns.core.widget.SNSIntroItemView;
import com.ixrevan.sns.core.widget.SNSStepViewExtensionsKt;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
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

import java.util.Map;

import kotlin.Unit;

public final class IntroViewFactory {

    /**
     * Cast to ConfigHolder whenever text is parsed; a different runtime type throws
     * ClassCastException.
     */
    public final ApplicantExtensions dependencies;
    /**
     * Cast to SNSAppActivity only when a link is tapped; null makes taps do nothing.
     */
    public final ActivityHolder host;

    public IntroViewFactory(ApplicantExtensions applicantExtensions, ActivityHolder host) {
        this.dependencies = applicantExtensions;
        this.host = host;
    }

    /**
     * Always uses H2, unlike the renderer's createTitle, with the theme's header alignment and
     * CENTER as the default. render always passes a non-null source, since it falls back to an
     * empty string.
     */
    public final SNSH2TextView createHeader(Context context, String source) {
        SNSH2TextView header = new SNSH2TextView(context, null, 0, 0);
        header.setText(HtmlTextUtils.parse(source, ((ConfigHolder) dependencies).l10n.getValue()));
        // Same link routing as the renderer: openUrl is called on the host with the link and true.
        ClickableHelper.setOnLinkClick(header, (link) -> {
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
        ThemeTextHelper.applyTextAlignment(header, alignment);
        return header;
    }

    /**
     * A null source gives a view with no text instead of an error. No theme alignment is applied,
     * so the text keeps the widget's own alignment.
     */
    public final SNSSubtitle2TextView createSubtitle(Context context, String source) {
        SNSSubtitle2TextView text = new SNSSubtitle2TextView(context, null, 0, 0);
        text.setText(source != null ? HtmlTextUtils.parse(source, ((ConfigHolder) dependencies).l10n.getValue()) : null);
        ClickableHelper.setOnLinkClick(text, (link) -> {
            SNSAppActivity act = (SNSAppActivity) host;
            if (act != null) {
                act.openUrl((String) link, true);
            }
            return Unit.INSTANCE;
        });
        return text;
    }

    /**
     * Builds a do/dont row. The title and subtitle are parsed when present and left null
     * otherwise, the icon name is resolved through the SDK icon handler, and state, which render
     * sets to APPROVED or REJECTED, is applied through setSnsStepState.
     */
    public final SNSIntroItemView createIntroItem(Context context, String icon, String header, String subtitle, SNSStepState state) {
        SNSIntroItemView doInstructionItem = new SNSIntroItemView(context, null, 0, 0);
        doInstructionItem.setTitle(header != null ? HtmlTextUtils.parse(header, ((ConfigHolder) dependencies).l10n.getValue()) : null);
        doInstructionItem.setSubtitle(subtitle != null ? HtmlTextUtils.parse(subtitle, ((ConfigHolder) dependencies).l10n.getValue()) : null);
        Drawable drawable = SdkHolder.INSTANCE.getIconHandler().onResolveIcon(context, icon);
        doInstructionItem.setIconStart(drawable);
        SNSStepViewExtensionsKt.setSnsStepState(doInstructionItem, state);
        return doInstructionItem;
    }
}
