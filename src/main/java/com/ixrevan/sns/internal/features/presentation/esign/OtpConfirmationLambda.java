/*
 * Reducer that switches the e-sign view to OTP confirmation. It reads the view model's current
 * submission and builds an OtpState from the submission id and a copy of its OTP settings. In that
 * copy the resend delay is replaced by the value captured at construction. It then sets content to
 * that state and screen info to an analytics event for the OTP confirmation screen, with button
 * text and button flag kept. Both the submission and its nested settings may be absent; each
 * missing level turns the matching part into null.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import com.ixrevan.sns.internal.core.analytics.Screen;
import com.ixrevan.sns.internal.features.data.model.esign.EsignOptions;
import com.ixrevan.sns.internal.features.data.model.esign.EsignResponse;
import com.ixrevan.sns.internal.features.data.model.esign.OtpSettings;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class OtpConfirmationLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final ESignViewModel this$0;
    /**
     * Captured when the reducer is created and passed to every instance made by create.
     */
    public final int $resendDelay;

    public OtpConfirmationLambda(int i10, ESignViewModel eSignViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = eSignViewModel;
        this.$resendDelay = i10;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The resend delay and view model are carried forward so each run sees the same values.
        OtpConfirmationLambda otpConfirmationLambda = new OtpConfirmationLambda(this.$resendDelay, this.this$0, continuation);
        otpConfirmationLambda.L$0 = obj;
        return otpConfirmationLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        ESignViewState eSignViewState = (ESignViewState) this.L$0;
        EsignResponse esignResponse = this.this$0.getSubmission();
        // The id is null when the view model has no submission.
        String str = esignResponse != null ? esignResponse.getId() : null;
        EsignOptions options;
        OtpSettings otp;
        OtpSettings otpSettings;
        // Copies the submission's OTP settings with the given resend delay.
        if (esignResponse != null && (options = esignResponse.getOptions()) != null && (otp = options.getOtp()) != null) {
            Integer resendDelay = Boxing.boxInt(this.$resendDelay);
            Boolean enabled = otp.getEnabled();
            Integer attempts = otp.getAttempts();
            Boolean sent = otp.getSent();
            // Only the delay changes. For example, settings (true, 3, 30, true) with $resendDelay
            // 60 become (true, 3, 60, true).
            otpSettings = new OtpSettings(enabled, attempts, resendDelay, sent);
        } else {
            otpSettings = null;
        }
        // The OtpState is built with null as its third argument.
        OtpState otpState = new OtpState(str, otpSettings, null);
        ESignViewModel eSignViewModel = this.this$0;
        Screen screen = Screen.OtpConfirmationScreen;
        Screen analyticsScreen = screen == null ? eSignViewModel.getCurrentScreen() : screen;
        // The event carries only the screen; its payload map is empty.
        Map payload = MapsKt.emptyMap();
        // The new OTP state and the event replace the content and screen info; loading goes off.
        return eSignViewState.copy(otpState, eSignViewState.getButtonText(), eSignViewState.isButtonEnabled(), new AnalyticsEvent(analyticsScreen, payload), false);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument must be an ESignViewState. The result comes back synchronously with Unit as
        // the resume value.
        return ((OtpConfirmationLambda) create((ESignViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
