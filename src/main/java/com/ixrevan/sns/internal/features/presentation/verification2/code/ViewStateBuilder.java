/*
 * Combines a resend countdown, the host's verification state and a message into a ViewState for
 * the code screen. The texts come from the applicant's localized strings. The view model's
 * identifier type chooses between the email and phone variants, and the placeholders are filled
 * from the view model's stepId and the formatted countdown. invoke copies the three inputs into a
 * new instance and runs invokeSuspend on it, which finishes without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import com.ixrevan.sns.core.presentation.base.ApplicantData;
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;
import com.ixrevan.sns.internal.features.presentation.utils.DurationFormatter;
import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequested;
import com.ixrevan.sns.internal.features.presentation.verification2.host.HostState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class ViewStateBuilder extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {

    public final ApplicantData args;
    /**
     * The third input to invoke, passed on unchanged as the ViewState's error.
     */
    public CharSequence code;
    public Long resendCountdown;
    public final CodeConfirmationViewModel viewModel;
    public HostState verificationState;

    public ViewStateBuilder(CodeConfirmationViewModel codeConfirmationViewModel, ApplicantData applicantData, Continuation continuation) {
        super(4, continuation);
        this.viewModel = codeConfirmationViewModel;
        this.args = applicantData;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Long l = (Long) obj;
        HostState hostState = (HostState) obj2;
        CharSequence charSequence = (CharSequence) obj3;
        Continuation continuation = (Continuation) obj4;
        // A fresh instance per call keeps the inputs of one combination from leaking into another.
        ViewStateBuilder viewStateBuilder = new ViewStateBuilder(this.viewModel, this.args, continuation);
        viewStateBuilder.resendCountdown = l;
        viewStateBuilder.verificationState = hostState;
        viewStateBuilder.code = charSequence;
        return viewStateBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        String str2;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Long l = this.resendCountdown;
        HostState hostState = this.verificationState;
        CharSequence charSequence = this.code;
        int i = CodeConfirmationViewModel.DEFAULT_INT;
        boolean z = hostState instanceof CodeRequested;
        LocalizedStrings localizedStrings = this.args.getLocalizedStrings();
        String str3 = this.viewModel.stepId;
        // Any type other than EMAIL, including null, takes the phone texts.
        boolean isEmail = this.viewModel.identifierType == ValidationIdentifierType.EMAIL;
        String resendText = null;
        if (isEmail) {
            if (localizedStrings != null) {
                str = localizedStrings.get("sns_confirmation_code_email_title");
            } else {
                str = null;
            }
        } else if (localizedStrings != null) {
            str = localizedStrings.get("sns_confirmation_code_phone_title");
        } else {
            str = null;
        }
        if (isEmail) {
            if (localizedStrings != null) {
                String str4 = localizedStrings.get("sns_confirmation_code_email_subtitle");
                if (str4 != null) {
                    // The placeholder is replaced with stepId, matching case exactly; a missing
                    // template leaves the subtitle null.
                    str2 = StringsKt.replace(str4, "{email}", str3, false);
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
        } else if (localizedStrings != null) {
            String str5 = localizedStrings.get("sns_confirmation_code_phone_subtitle");
            if (str5 != null) {
                str2 = StringsKt.replace(str5, "{phone}", str3, false);
            } else {
                str2 = null;
            }
        } else {
            str2 = null;
        }
        String timerText;
        // When there is no countdown, there is no timer text at all.
        if (l != null) {
            String formatDuration = DurationFormatter.formatDuration(l);
            String str6;
            if (localizedStrings != null && (str6 = localizedStrings.get("sns_confirmation_code_resendCountdown")) != null) {
                timerText = StringsKt.replace(str6, "{time}", formatDuration, false);
            } else {
                timerText = null;
            }
            // Without localized strings, or without the countdown template, the timer falls back
            // to the bare formatted duration.
            if (timerText == null) {
                timerText = DurationFormatter.formatDuration(l);
            }
        } else {
            timerText = null;
        }
        CodeRequested codeRequested = z ? (CodeRequested) hostState : null;
        // six digits unless the requested code says otherwise
        int codeLength = codeRequested != null ? codeRequested.getCodeLength() : 6;
        // With no localized strings, the title, the subtitle and the resend label all stay null.
        if (localizedStrings != null) {
            resendText = localizedStrings.get("sns_confirmation_code_action_resend");
        }
        // For example, a countdown of 30 with a code request gives a timer and disabled resend,
        // and a null countdown with a code request gives no timer and enabled resend. Without a
        // code request, resend stays disabled.
        boolean resendEnabled = l == null && z;
        return new ViewState(str, str2, codeLength, timerText, resendText, resendEnabled, charSequence);
    }
}
