/*
 * Combines five inputs into a PhoneViewState: phone input, resend countdown, country data, host
 * state and an optional message. Each invocation first pushes the applicant, country and message
 * into the view model's PhoneNumberController, then reads its state back to learn whether the
 * contact is locked. From that and the inputs it derives the submit button's label and enabled
 * flag. It also picks localized title, subtitle and footer keys and renders them as HTML with the
 * configured text style.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import android.text.Spanned;

import com.ixrevan.sns.internal.core.common.HtmlTextUtils;
import com.ixrevan.sns.internal.core.domain.ConfigHolder;
import com.ixrevan.sns.internal.features.data.model.common.Applicant;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;
import com.ixrevan.sns.internal.features.domain.CountryResultData;
import com.ixrevan.sns.internal.features.presentation.utils.DurationFormatter;
import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequested;
import com.ixrevan.sns.internal.features.presentation.verification2.host.HostState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PhoneStateMapper extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    /**
     * These are per-call arguments, set by invoke on a fresh copy before invokeSuspend reads them,
     * and any of them may be null.
     */
    public PhoneInput input;
    public Long countdown;
    public CountryResultData countryResultData;
    public HostState hostState;
    public PhoneMessage contactState;
    public final PhoneVerificationViewModel parent;
    public final Applicant applicant;
    public final LocalizedStrings dynamicStrings;

    public PhoneStateMapper(PhoneVerificationViewModel fetchContinuation, Applicant applicant, LocalizedStrings localizedStrings, Continuation continuation) {
        // Arity 6 counts the five inputs plus the continuation.
        super(6, continuation);
        this.parent = fetchContinuation;
        this.applicant = applicant;
        this.dynamicStrings = localizedStrings;
    }

    @Override
    public final Object invoke(Object input, Object countdown, Object countryResultData, Object hostState, Object contactState, Object continuation) {
        // A new instance per call keeps the argument fields of overlapping invocations apart and
        // leaves this instance's fields untouched.
        PhoneStateMapper phoneStateMapper = new PhoneStateMapper(this.parent, this.applicant, this.dynamicStrings, (Continuation) continuation);
        phoneStateMapper.input = (PhoneInput) input;
        phoneStateMapper.countdown = (Long) countdown;
        phoneStateMapper.countryResultData = (CountryResultData) countryResultData;
        phoneStateMapper.hostState = (HostState) hostState;
        phoneStateMapper.contactState = (PhoneMessage) contactState;
        return phoneStateMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String formatDuration;
        String string;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the resumed value carries a failure. The body never suspends, so it runs
        // straight through.
        ResultKt.throwOnFailure(obj);
        PhoneInput phoneInput = this.input;
        Long countdown = this.countdown;
        CountryResultData countryResultData = this.countryResultData;
        HostState hostState = this.hostState;
        PhoneMessage contactState = this.contactState;
        LocalizedStrings dynamicStrings = this.dynamicStrings;
        PhoneNumberController refreshConfigContinuation = this.parent.controller;
        Applicant applicant = this.applicant;
        // Must run before the state read below, so that inputDisabled reflects the applicant and
        // country just passed in. A non-null contactState is expected to be an
        // InformationalMessage.
        refreshConfigContinuation.updateState(applicant, countryResultData, contactState != null ? ((InformationalMessage) contactState).message : null);
        PhoneState value = (PhoneState) this.parent.controller.getState().getValue();
        boolean enabled = false;
        boolean lockedContact = value != null ? value.inputDisabled : false;
        boolean isEntered = phoneInput != null ? phoneInput.isValid : false;
        CodeRequested codeRequested = hostState instanceof CodeRequested ? (CodeRequested) hostState : null;
        String codeRequestedTo = codeRequested != null ? codeRequested.getIdentifier() : null;
        // True only when a code was requested for exactly the number now typed and the countdown
        // is still positive. For example, an identifier equal to the phone with countdown 30 gives
        // true, and countdown 0 gives false.
        boolean codeRequestedForInput = codeRequestedTo != null && Intrinsics.areEqual(codeRequestedTo, phoneInput != null ? phoneInput.phone : null) && countdown != null && countdown.longValue() > 0;
        // The button is enabled when a valid number is entered and no countdown is running, or
        // when the code already went to this number. A countdown for a different number keeps it
        // disabled.
        if ((isEntered && countdown == null) || codeRequestedForInput) {
            enabled = true;
        }
        // The plain send label is used when there is no countdown, or when the countdown belongs
        // to the typed number.
        if (countdown == null || codeRequestedForInput) {
            formatDuration = dynamicStrings.getString("sns_confirmation_contact_action_send");
        } else {
            // While the resend countdown runs, the button shows the remaining time
            String formatDuration2 = DurationFormatter.formatDuration(countdown);
            // If dynamicStrings is null or lacks the key, formatDuration stays null, and the bare
            // formatted time is used below.
            if (dynamicStrings == null || (string = dynamicStrings.getString("sns_confirmation_code_resendCountdown")) == null) {
                formatDuration = null;
            } else {
                // Substitutes the formatted time for the {time} placeholder, matching case.
                formatDuration = StringsKt.replace(string, "{time}", formatDuration2, false);
            }
            if (formatDuration == null) {
                formatDuration = DurationFormatter.formatDuration(countdown);
            }
        }
        ButtonState submitButtonState = new ButtonState(formatDuration, enabled);
        // Locked contacts get their own title, subtitle and footer keys. Unlocked contacts get no
        // footer.
        String titleText = dynamicStrings.getString(lockedContact ? "sns_confirmation_contact_phoneLocked_title" : "sns_confirmation_contact_phone_title");
        // A missing string yields a null Spanned rather than an empty one.
        Spanned fromHtml = titleText != null ? HtmlTextUtils.fromHtml(titleText, ((ConfigHolder) this.parent.pExtensions).config.textStyle) : null;
        String subtitleText = dynamicStrings.getString(lockedContact ? "sns_confirmation_contact_phoneLocked_subtitle" : "sns_confirmation_contact_phone_subtitle");
        Spanned subtitle = subtitleText != null ? HtmlTextUtils.fromHtml(subtitleText, ((ConfigHolder) this.parent.pExtensions).config.textStyle) : null;
        String footerKey = lockedContact ? "sns_confirmation_contact_phoneLocked_footer" : null;
        Spanned footer = null;
        if (footerKey != null) {
            String footerText = dynamicStrings.getString(footerKey);
            if (footerText != null) {
                footer = HtmlTextUtils.fromHtml(footerText, ((ConfigHolder) this.parent.pExtensions).config.textStyle);
            }
        }
        return new PhoneViewState(fromHtml, subtitle, footer, submitButtonState);
    }
}
