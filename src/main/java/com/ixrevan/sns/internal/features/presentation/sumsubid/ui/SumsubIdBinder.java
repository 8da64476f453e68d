/*
 * Binds each sumsub-id screen state to its own view. There are five states: document list, email
 * input, consent, action and web page. Each create method asks viewCache to inflate the state's
 * layout into the content container. A creation callback fills that view and sets up the shared
 * primary button, secondary button and toolbar option button. Input and consent also pass an
 * update callback that refreshes their changing parts. User actions return as events to
 * eventHandler, either through dispatchEvent (which logs an analytics click first) or directly
 * from link and checkbox callbacks; each state change logs a screen show, and a WebView permission
 * request is held weakly until grantPermission or denyPermission resolves it.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.data.listener.SNSIconHandler;
import com.ixrevan.sns.core.presentation.base.adapter.decorator.SpacingItemDecoration;
import com.ixrevan.sns.core.presentation.helper.ThemeTextHelper;
import com.ixrevan.sns.core.theme.SNSColorElement;
import com.ixrevan.sns.core.widget.SNSPrimaryButton;
import com.ixrevan.sns.core.widget.SNSSecondaryButton;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.core.widget.SNSToolbarView;
import com.ixrevan.sns.databinding.SnsSumsubidStateAgreementsBinding;
import com.ixrevan.sns.databinding.SnsSumsubidStateDocumentsBinding;
import com.ixrevan.sns.databinding.SnsSumsubidStateEmailBinding;
import com.ixrevan.sns.databinding.SnsSumsubidStateNodataBinding;
import com.ixrevan.sns.databinding.SnsSumsubidStateWebviewBinding;
import com.ixrevan.sns.databinding.SumsubIdLayoutBinding;
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.common.ClickUtils;
import com.ixrevan.sns.internal.core.common.ClickableHelper;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.HtmlTextUtils;
import com.ixrevan.sns.internal.core.common.SdkHolder;
import com.ixrevan.sns.internal.core.presentation.util.ScreenInflater;
import com.ixrevan.sns.internal.features.presentation.sumsubid.ActionState;
import com.ixrevan.sns.internal.features.presentation.sumsubid.ConsentState;
import com.ixrevan.sns.internal.features.presentation.sumsubid.ContentState;
import com.ixrevan.sns.internal.features.presentation.sumsubid.GroupItem;
import com.ixrevan.sns.internal.features.presentation.sumsubid.InputState;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SidenessResolver;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdAction;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdItem;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdState;
import com.ixrevan.sns.internal.features.presentation.sumsubid.WebState;
import com.ixrevan.sns.internal.features.presentation.sumsubid.ui.adapter.SumsubIdItemsAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import androidx.core.content.ContextCompat;

/**
 * Holds the shared layout binding and the providers that the callbacks read. Every access to
 * binding first checks it for null, so with a null binding all button and toolbar setup is
 * skipped.
 */
public final class SumsubIdBinder {

    /**
     * Invoked on each use and cast to AnalyticsDelegate, so the delegate is fetched when a click
     * or state change happens rather than once at construction.
     */
    public final Function0 analyticsProvider;

    public final Function0 callbackProvider;

    /**
     * Parent layout that owns the content container plus the primary button, secondary button and
     * toolbar shared by all states; may be null.
     */
    public final SumsubIdLayoutBinding binding;

    public final Function0 dataProvider;

    /**
     * Receives every event object this class emits, both from dispatchEvent and from the link and
     * checkbox callbacks that bypass it.
     */
    public final SidenessResolver eventHandler;
    /**
     * Held weakly so the binder does not keep a WebView permission request alive; grantPermission
     * or denyPermission resolves it at most once and then clears the field.
     */
    public WeakReference<PermissionRequest> pendingPermissionRequest;

    /**
     * Swaps per-state views inside the content container; it is built with a listener that runs on
     * every state change.
     */
    public final ScreenInflater viewCache;

    public SumsubIdBinder(SumsubIdLayoutBinding binding, Function0 analyticsProvider, SidenessResolver eventHandler, Function0 dataProvider, Function0 callbackProvider) {
        this.binding = binding;
        this.analyticsProvider = analyticsProvider;
        this.eventHandler = eventHandler;
        this.dataProvider = dataProvider;
        this.callbackProvider = callbackProvider;
        // The container is null when binding is null. The lambda ignores both states and only
        // leads to a screen-show log in onStateChanged.
        this.viewCache = new ScreenInflater(binding != null ? binding.contentContainer : null,
                (oldState, newState) -> onStateChanged(this, (SumsubIdState) oldState, (SumsubIdState) newState));
    }

    /**
     * Creation callback for the action state: fills title and subtitle, shows and enables the
     * primary button wired to primaryAction, hides the secondary button (8 is View.GONE) and shows
     * the toolbar option button.
     */
    public static final Unit onActionViewCreated(ActionState state, SumsubIdBinder binder, SnsSumsubidStateNodataBinding actionBinding) {
        ConfigurationUtils.applyScreenConfiguration(actionBinding.root);
        ConfigurationUtils.setTextOrGone(actionBinding.title, state.title);
        ConfigurationUtils.setTextOrGone(actionBinding.subtitle, state.subtitle);
        SumsubIdLayoutBinding layout = binder.binding;
        if (layout != null) {
            SNSPrimaryButton primaryButton = layout.primaryButton;
            if (primaryButton != null) {
                // 0 is View.VISIBLE; the button has to be shown explicitly because the web state
                // hides it.
                primaryButton.setVisibility(0);
                primaryButton.setText(state.buttonText);
                ClickUtils.setOnClick(() -> onActionPrimaryClick(binder, state), primaryButton);
                primaryButton.setEnabled(true);
            }
        }
        SumsubIdLayoutBinding layout2 = binder.binding;
        if (layout2 != null) {
            View secondaryButton = layout2.secondaryButton;
            if (secondaryButton != null) {
                secondaryButton.setVisibility(8);
            }
        }
        SumsubIdLayoutBinding layout3 = binder.binding;
        if (layout3 != null) {
            SNSToolbarView toolbar = layout3.toolbar;
            if (toolbar != null) {
                toolbar.setOptionButtonVisible(true);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Goes through dispatchEvent so the action's control, if present, is logged as a click before
     * the event is sent.
     */
    public static final Unit onActionPrimaryClick(SumsubIdBinder binder, ActionState state) {
        binder.dispatchEvent(state.primaryAction);
        return Unit.INSTANCE;
    }

    /**
     * Creation callback for the consent state. Both link texts are rendered from HTML, and a tap
     * maps the link string through state.onLinkClick. The three feature icons come from the SDK
     * icon handler and are tinted with a theme colour or a resource fallback. The primary button
     * is wired to primaryAction and the secondary button to secondaryAction.
     */
    public static final Unit onConsentViewCreated(ConsentState state, SumsubIdBinder binder, SnsSumsubidStateAgreementsBinding consentBinding) {
        ConfigurationUtils.applyScreenConfiguration(consentBinding.root);
        ConfigurationUtils.setTextOrGone(consentBinding.title, state.title);
        ConfigurationUtils.setTextOrGone(consentBinding.subtitle, state.subtitle);
        TextView firstLinkView = consentBinding.firstLinkText;
        CharSequence firstLinkText = state.firstLinkText;
        // A null link text clears the view instead of being parsed as HTML.
        firstLinkView.setText(firstLinkText != null ? HtmlTextUtils.fromHtml(firstLinkText.toString(), consentBinding.root.getContext()) : null);
        ClickableHelper.setOnLinkClick(consentBinding.firstLinkText, link -> onFirstLinkClick(binder, state, (String) link));
        TextView secondLinkView = consentBinding.secondLinkText;
        CharSequence secondLinkText = state.secondLinkText;
        secondLinkView.setText(secondLinkText != null ? HtmlTextUtils.fromHtml(secondLinkText.toString(), consentBinding.root.getContext()) : null);
        ClickableHelper.setOnLinkClick(consentBinding.secondLinkText, link -> onSecondLinkClick(binder, state, (String) link));
        // The stored value is applied before the listener is attached, so restoring it does not
        // send a change event back to eventHandler.
        consentBinding.consentCheckBox.setChecked(state.isChecked);
        Function2 checkedChangeHandler = (button, checked) -> onConsentCheckedChanged(binder, state, consentBinding, (CompoundButton) button,
                ((Boolean) checked).booleanValue());
        // The Android listener forwards to the Kotlin function through invokeCheckedChange.
        consentBinding.consentCheckBox.setOnCheckedChangeListener((button, checked) -> invokeCheckedChange(checkedChangeHandler, button, checked));
        consentBinding.firstFeatureText.setText(state.firstFeatureText);
        consentBinding.secondFeatureText.setText(state.secondFeatureText);
        consentBinding.thirdFeatureText.setText(state.thirdFeatureText);
        ImageView instantIcon = consentBinding.instantIcon;
        Context context = instantIcon.getContext();
        String imageName = SNSIconHandler.SNSCommonIcons.INSTANT_ACTION.getImageName();
        SdkHolder sdk = SdkHolder.INSTANCE;
        instantIcon.setImageDrawable(sdk.getIconHandler().onResolveIcon(context, imageName));
        // When getThemeColor yields null, the tint falls back to the sns_contentWarning resource
        // colour; the lock and success icons below follow the same pattern with their own
        // elements.
        Integer warningColor = ThemeTextHelper.getThemeColor(instantIcon, SNSColorElement.CONTENT_WARNING);
        instantIcon.setImageTintList(ColorStateList.valueOf(warningColor != null ? warningColor.intValue()
                : ContextCompat.getColor(instantIcon.getContext(), R.color.sns_contentWarning)));
        ImageView lockIcon = consentBinding.lockIcon;
        Context lockContext = lockIcon.getContext();
        String lockImageName = SNSIconHandler.SNSCommonIcons.LOCK.getImageName();
        lockIcon.setImageDrawable(sdk.getIconHandler().onResolveIcon(lockContext, lockImageName));
        Integer infoColor = ThemeTextHelper.getThemeColor(lockIcon, SNSColorElement.CONTENT_INFO);
        lockIcon.setImageTintList(ColorStateList.valueOf(infoColor != null ? infoColor.intValue()
                : ContextCompat.getColor(lockIcon.getContext(), R.color.sns_contentInfo)));
        ImageView successIcon = consentBinding.successIcon;
        Context successContext = successIcon.getContext();
        String successImageName = SNSIconHandler.SNSCommonIcons.SUCCESS_FILLED.getImageName();
        successIcon.setImageDrawable(sdk.getIconHandler().onResolveIcon(successContext, successImageName));
        Integer successColor = ThemeTextHelper.getThemeColor(successIcon, SNSColorElement.CONTENT_SUCCESS);
        successIcon.setImageTintList(ColorStateList.valueOf(successColor != null ? successColor.intValue()
                : ContextCompat.getColor(successIcon.getContext(), R.color.sns_contentSuccess)));
        SumsubIdLayoutBinding layout = binder.binding;
        if (layout != null) {
            SNSPrimaryButton primaryButton = layout.primaryButton;
            if (primaryButton != null) {
                primaryButton.setVisibility(0);
                primaryButton.setText(state.primaryButtonText);
                ClickUtils.setOnClick(() -> onConsentPrimaryClick(binder, state), primaryButton);
                // Starts disabled whatever isChecked holds; onConsentViewUpdated then sets the
                // enabled flag from the state.
                primaryButton.setEnabled(false);
            }
        }
        SumsubIdLayoutBinding layout2 = binder.binding;
        if (layout2 != null) {
            SNSSecondaryButton secondaryButton = layout2.secondaryButton;
            if (secondaryButton != null) {
                secondaryButton.setVisibility(0);
                secondaryButton.setText(state.secondaryButtonText);
                ClickUtils.setOnClick(() -> onConsentSecondaryClick(binder, state), secondaryButton);
            }
        }
        SumsubIdLayoutBinding layout3 = binder.binding;
        if (layout3 != null) {
            SNSToolbarView toolbar = layout3.toolbar;
            if (toolbar != null) {
                toolbar.setOptionButtonVisible(false);
            }
        }
        return Unit.INSTANCE;
    }

    public static final Unit onConsentPrimaryClick(SumsubIdBinder binder, ConsentState state) {
        binder.dispatchEvent(state.primaryAction);
        return Unit.INSTANCE;
    }

    /**
     * Link taps skip dispatchEvent, so no analytics click is logged. Both links share
     * state.onLinkClick, so only the tapped string distinguishes them.
     */
    public static final Unit onFirstLinkClick(SumsubIdBinder binder, ConsentState state, String link) {
        binder.eventHandler.invoke(state.onLinkClick.invoke(link));
        return Unit.INSTANCE;
    }

    public static final Unit onSecondLinkClick(SumsubIdBinder binder, ConsentState state, String link) {
        binder.eventHandler.invoke(state.onLinkClick.invoke(link));
        return Unit.INSTANCE;
    }

    /**
     * Reads the checkbox itself instead of the checked argument; inside the listener both hold the
     * same value, which state.onCheckedChange turns into an event.
     */
    public static final Unit onConsentCheckedChanged(SumsubIdBinder binder, ConsentState state, SnsSumsubidStateAgreementsBinding consentBinding, CompoundButton button, boolean checked) {
        binder.eventHandler.invoke(state.onCheckedChange.invoke(consentBinding.consentCheckBox.isChecked()));
        return Unit.INSTANCE;
    }

    /**
     * Adapts the Android checked-change listener to a Kotlin Function2 and is called once per
     * change.
     */
    public static final void invokeCheckedChange(Function2 handler, CompoundButton button, boolean checked) {
        handler.invoke(button, checked);
    }

    public static final Unit onConsentSecondaryClick(SumsubIdBinder binder, ConsentState state) {
        binder.dispatchEvent(state.secondaryAction);
        return Unit.INSTANCE;
    }

    /**
     * Update callback for the consent state. Only the primary button's enabled flag is refreshed,
     * so ticking the box enables the button once the new state carries isChecked true.
     */
    public static final Unit onConsentViewUpdated(SumsubIdBinder binder, ConsentState state, SnsSumsubidStateAgreementsBinding consentBinding) {
        SumsubIdLayoutBinding layout = binder.binding;
        if (layout != null) {
            View primaryButton = layout.primaryButton;
            if (primaryButton != null) {
                primaryButton.setEnabled(state.isChecked);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Creation callback for the list state: builds a fresh adapter, indexes grouped items, loads
     * the items, then sets spacing, title and the primary button.
     */
    public static final Unit onContentViewCreated(ContentState state, SumsubIdBinder binder, SnsSumsubidStateDocumentsBinding contentBinding) {
        ConfigurationUtils.applyScreenConfiguration(contentBinding.root);
        RecyclerView list = contentBinding.list;
        list.setLayoutManager(new LinearLayoutManager(contentBinding.root.getContext()));
        SumsubIdItemsAdapter adapter = new SumsubIdItemsAdapter(item -> onItemClick((SumsubIdItem) item));
        List items = state.items;
        // With null items the adapter keeps its initial contents and groupPositions is left
        // untouched.
        if (items != null) {
            // Collect the positions of the items belonging to each group.
            adapter.groupPositions.clear();
            Iterator iterator = items.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                // Guard for indexed iteration: index turns negative only after wrapping past
                // Integer.MAX_VALUE, and then this throws instead of recording a negative
                // position.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                SumsubIdItem item = (SumsubIdItem) next;
                if (item instanceof GroupItem) {
                    GroupItem groupItem = (GroupItem) item;
                    String group = groupItem.group;
                    if (group != null) {
                        // Example: items [GroupItem "a", plain item, GroupItem "a", GroupItem "b"]
                        // give "a" -> [0, 2] and "b" -> [3]. A GroupItem with a null group gets no
                        // entry.
                        ArrayList positions = (ArrayList) adapter.groupPositions.get(group);
                        if (positions == null) {
                            positions = new ArrayList<>();
                        }
                        positions.add(Integer.valueOf(index));
                        adapter.groupPositions.put(groupItem.group, positions);
                    }
                }
                index = nextIndex;
            }
            // The diff must be computed against the old list before clear() and addAll() replace
            // it; dispatching it afterwards tells the adapter which positions changed.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(adapter.createDiffCallback(adapter.items, items));
            adapter.items.clear();
            adapter.items.addAll(items);
            diffResult.dispatchUpdatesTo(adapter);
        }
        list.setAdapter(adapter);
        // Spacing between rows equals the sns_margin_small dimension converted to pixels.
        list.addItemDecoration(new SpacingItemDecoration(contentBinding.root.getContext().getResources()
                .getDimensionPixelSize(R.dimen.sns_margin_small)));
        RecyclerView.ItemAnimator itemAnimator = list.getItemAnimator();
        if (itemAnimator != null) {
            // A zero change duration makes item updates appear at once instead of cross-fading.
            itemAnimator.setChangeDuration(0L);
        }
        contentBinding.title.setText(state.title);
        SumsubIdLayoutBinding layout = binder.binding;
        if (layout != null) {
            SNSPrimaryButton primaryButton = layout.primaryButton;
            primaryButton.setVisibility(0);
            primaryButton.setText(state.buttonText);
            ClickUtils.setOnClick(() -> onContentPrimaryClick(binder, state), primaryButton);
            primaryButton.setEnabled(true);
        }
        SumsubIdLayoutBinding layout2 = binder.binding;
        if (layout2 != null) {
            layout2.secondaryButton.setVisibility(8);
        }
        SumsubIdLayoutBinding layout3 = binder.binding;
        if (layout3 != null) {
            layout3.toolbar.setOptionButtonVisible(true);
        }
        return Unit.INSTANCE;
    }

    public static final Unit onContentPrimaryClick(SumsubIdBinder binder, ContentState state) {
        binder.dispatchEvent(state.primaryAction);
        return Unit.INSTANCE;
    }

    /**
     * Creation callback for the email input: attaches the text watcher, renders the subtitle from
     * HTML with link taps sent as linkAction, sets the hint, and shows both buttons. The primary
     * button's text and enabled flag are left to onInputViewUpdated.
     */
    public static final Unit onInputViewCreated(InputState state, SumsubIdBinder binder, SnsSumsubidStateEmailBinding inputBinding) {
        // Attached before any text is set, so later setText calls from onInputViewUpdated notify
        // it as well.
        inputBinding.input.addTextChangedListener(new SumsubIdTextWatcher(state, binder, inputBinding));
        ConfigurationUtils.setTextOrGone(inputBinding.title, state.title);
        SNSSubtitle2TextView subtitleView = inputBinding.subtitle;
        CharSequence subtitle = state.subtitle;
        ConfigurationUtils.setTextOrGone(subtitleView, subtitle != null ? HtmlTextUtils.fromHtml(subtitle.toString(), inputBinding.root.getContext()) : null);
        ClickableHelper.setOnLinkClick(inputBinding.subtitle, link -> onInputLinkClick(binder, state, (String) link));
        inputBinding.input.setHint(state.hint);
        String value = state.value;
        // The keyboard is raised only when the value is null or StringsKt.isBlank(value) holds. A prefilled
        // field is left unfocused.
        if (value == null || StringsKt.isBlank(value)) {
            ConfigurationUtils.requestFocusAndShowKeyboard(inputBinding.input);
        }
        SumsubIdLayoutBinding layout = binder.binding;
        if (layout != null) {
            View primaryButton = layout.primaryButton;
            primaryButton.setVisibility(0);
            ClickUtils.setOnClick(() -> onInputPrimaryClick(binder, state), primaryButton);
        }
        SumsubIdLayoutBinding layout2 = binder.binding;
        if (layout2 != null) {
            SNSSecondaryButton secondaryButton = layout2.secondaryButton;
            secondaryButton.setVisibility(0);
            secondaryButton.setText(state.secondaryButtonText);
            ClickUtils.setOnClick(() -> onInputSecondaryClick(binder, state), secondaryButton);
        }
        SumsubIdLayoutBinding layout3 = binder.binding;
        if (layout3 != null) {
            layout3.toolbar.setOptionButtonVisible(false);
        }
        return Unit.INSTANCE;
    }

    /**
     * Update callback for the input state: syncs the field text, the error and the primary button
     * from the state.
     */
    public static final Unit onInputViewUpdated(InputState state, SumsubIdBinder binder, SnsSumsubidStateEmailBinding inputBinding) {
        String value = state.value;
        // Text is replaced only when it differs, so while the user types and the state echoes the
        // same value, the cursor stays put. Example: field "ab" and state "abc" give text "abc"
        // with the cursor at 3; state "ab" changes nothing.
        if (!Intrinsics.areEqual(String.valueOf(inputBinding.input.getText()), value)) {
            inputBinding.input.setText(value);
            // A null value yields selection 0, matching the cleared field.
            inputBinding.input.setSelection(value != null ? value.length() : 0);
        }
        inputBinding.inputLayout.setError(state.error);
        SumsubIdLayoutBinding layout = binder.binding;
        if (layout != null) {
            SNSPrimaryButton primaryButton = layout.primaryButton;
            if (primaryButton != null) {
                primaryButton.setText(state.primaryButtonText);
                primaryButton.setEnabled(state.isPrimaryButtonEnabled);
            }
        }
        return Unit.INSTANCE;
    }

    public static final Unit onInputPrimaryClick(SumsubIdBinder binder, InputState state) {
        binder.dispatchEvent(state.primaryAction);
        return Unit.INSTANCE;
    }

    /**
     * The tapped link string is ignored; every subtitle link dispatches the same linkAction.
     */
    public static final Unit onInputLinkClick(SumsubIdBinder binder, InputState state, String link) {
        binder.dispatchEvent(state.linkAction);
        return Unit.INSTANCE;
    }

    public static final Unit onInputSecondaryClick(SumsubIdBinder binder, InputState state) {
        binder.dispatchEvent(state.secondaryAction);
        return Unit.INSTANCE;
    }

    /**
     * Creation callback for the web state. It stores the state's cookie for cookieUrl before
     * loadUrl, so the first request can carry it. It then installs the custom clients, enables
     * JavaScript and multiple windows, and hides both buttons and the toolbar option button.
     */
    public static final Unit onWebViewCreated(WebState state, SumsubIdBinder binder, SnsSumsubidStateWebviewBinding webBinding) {
        CookieManager.getInstance().setCookie(state.cookieUrl, state.cookie);
        WebView webView = webBinding.webView;
        webView.setWebViewClient(new SumsubIdWebViewClient());
        webView.setWebChromeClient(new SumsubIdWebChromeClient(binder, state));
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(state.url);
        SumsubIdLayoutBinding layout = binder.binding;
        if (layout != null) {
            layout.primaryButton.setVisibility(8);
        }
        SumsubIdLayoutBinding layout2 = binder.binding;
        if (layout2 != null) {
            layout2.secondaryButton.setVisibility(8);
        }
        SumsubIdLayoutBinding layout3 = binder.binding;
        if (layout3 != null) {
            layout3.toolbar.setOptionButtonVisible(false);
        }
        return Unit.INSTANCE;
    }

    // Reports the control to analytics, if any, before forwarding the event.
    public final void dispatchEvent(SumsubIdAction action) {
        Control control = action.control;
        if (control != null) {
            ((AnalyticsDelegate) this.analyticsProvider.invoke()).click(control);
        }
        // The event is forwarded whether or not a control was logged.
        this.eventHandler.invoke(action.event);
    }

    /**
     * Runs for each state change reported by viewCache; both states are ignored and only a screen
     * show is logged.
     */
    public static final Unit onStateChanged(SumsubIdBinder binder, SumsubIdState oldState, SumsubIdState newState) {
        AnalyticsDelegate analytics = (AnalyticsDelegate) binder.analyticsProvider.invoke();
        analytics.logShowScreen();
        return Unit.INSTANCE;
    }

    public static final Unit onItemClick(SumsubIdItem item) {
        return Unit.INSTANCE;
    }

    /**
     * If the request was already collected, only the field is cleared; a second call finds null
     * and does nothing.
     */
    public final void denyPermission() {
        WeakReference<PermissionRequest> weakReference = this.pendingPermissionRequest;
        PermissionRequest permissionRequest = weakReference != null ? weakReference.get() : null;
        if (permissionRequest != null) {
            permissionRequest.deny();
        }
        this.pendingPermissionRequest = null;
    }

    public final void grantPermission() {
        WeakReference<PermissionRequest> weakReference = this.pendingPermissionRequest;
        PermissionRequest permissionRequest = weakReference != null ? weakReference.get() : null;
        if (permissionRequest != null) {
            // Grants only camera capture, whatever set of resources the page requested.
            permissionRequest.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
        }
        this.pendingPermissionRequest = null;
    }

    /**
     * Each create method hands its state, a singleton layout inflater and callbacks to viewCache
     * and casts the returned binding. The list state passes no update callback, so only creation
     * configures it.
     */
    public final SnsSumsubidStateDocumentsBinding createContentView(ContentState state) {
        return (SnsSumsubidStateDocumentsBinding) this.viewCache.inflate(state, SumsubIdDocumentsInflater.INSTANCE,
                view -> onContentViewCreated(state, this, (SnsSumsubidStateDocumentsBinding) view), null);
    }

    /**
     * Passes both callbacks: the creation callback wires the view, and the update callback
     * refreshes text, error and primary button.
     */
    public final SnsSumsubidStateEmailBinding createInputView(InputState state) {
        return (SnsSumsubidStateEmailBinding) this.viewCache.inflate(state, SumsubIdEmailInflater.INSTANCE,
                view -> onInputViewCreated(state, this, (SnsSumsubidStateEmailBinding) view),
                view -> onInputViewUpdated(state, this, (SnsSumsubidStateEmailBinding) view));
    }

    /**
     * The update callback keeps the primary button's enabled flag in step with the checkbox state.
     */
    public final SnsSumsubidStateAgreementsBinding createConsentView(ConsentState state) {
        return (SnsSumsubidStateAgreementsBinding) this.viewCache.inflate(state, SumsubIdAgreementsInflater.INSTANCE,
                view -> onConsentViewCreated(state, this, (SnsSumsubidStateAgreementsBinding) view),
                view -> onConsentViewUpdated(this, state, (SnsSumsubidStateAgreementsBinding) view));
    }

    /**
     * No update callback; onActionViewCreated sets up the whole view.
     */
    public final SnsSumsubidStateNodataBinding createActionView(ActionState state) {
        return (SnsSumsubidStateNodataBinding) this.viewCache.inflate(state, SumsubIdNoDataInflater.INSTANCE,
                view -> onActionViewCreated(state, this, (SnsSumsubidStateNodataBinding) view), null);
    }

    /**
     * No update callback, so the page is loaded only from the creation callback.
     */
    public final SnsSumsubidStateWebviewBinding createWebView(WebState state) {
        return (SnsSumsubidStateWebviewBinding) this.viewCache.inflate(state, SumsubIdWebViewInflater.INSTANCE,
                view -> onWebViewCreated(state, this, (SnsSumsubidStateWebviewBinding) view), null);
    }
}
