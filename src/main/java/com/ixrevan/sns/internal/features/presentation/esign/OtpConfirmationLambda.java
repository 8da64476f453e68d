package com.ixrevan.sns.internal.features.presentation.esign;

import com.ixrevan.sns.internal.core.analytics.Screen;
import com.ixrevan.sns.internal.features.data.model.esign.EsignOptions;
import com.ixrevan.sns.internal.features.data.model.esign.EsignResponse;
import com.ixrevan.sns.internal.features.data.model.esign.OtpSettings;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.ResultKt;
import n9.Unit;
import o9.MapsKt;
import u9.IntrinsicsKt;
import v9.Boxing;
import v9.SuspendLambda;

/**
 * Reducer that moves the screen to OTP confirmation. It carries the resend delay captured at
 * construction into the new OTP settings.
 */
public final class OtpConfirmationLambda extends SuspendLambda implements Function2 {
    public Object L$0;
    public final ESignViewModel this$0;
    public final int $resendDelay;

    public OtpConfirmationLambda(int i10, ESignViewModel eSignViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = eSignViewModel;
        this.$resendDelay = i10;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create must forward the captured delay and view model, or the fresh instance would lose
        // them.
        OtpConfirmationLambda otpConfirmationLambda = new OtpConfirmationLambda(this.$resendDelay, this.this$0, continuation);
        otpConfirmationLambda.L$0 = obj;
        return otpConfirmationLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        ESignViewState eSignViewState = (ESignViewState) this.L$0;
        EsignResponse esignResponse = this.this$0.submission;
        // The id is null when no submission has been loaded yet.
        String str = esignResponse != null ? esignResponse.id : null;
        EsignOptions options;
        OtpSettings otp;
        OtpSettings otpSettings;
        // Copies the submission's OTP settings with the given resend delay.
        if (esignResponse != null && (options = esignResponse.options) != null && (otp = options.otp) != null) {
            Integer resendDelay = Boxing.boxInt(this.$resendDelay);
            Boolean enabled = otp.enabled;
            Integer attempts = otp.attempts;
            Boolean sent = otp.sent;
            otpSettings = new OtpSettings(enabled, attempts, resendDelay, sent);
        } else {
            // A missing submission, options or otp block leaves the settings null rather than
            // building defaults.
            otpSettings = null;
        }
        OtpState otpState = new OtpState(str, otpSettings, null);
        ESignViewModel eSignViewModel = this.this$0;
        Screen screen = Screen.OtpConfirmationScreen;
        Screen analyticsScreen = screen == null ? eSignViewModel.getScreen() : screen;
        // The analytics event carries no extra payload.
        Map payload = MapsKt.emptyMap();
        // The new OTP state and the event go through copy$default, whose mask decides which of
        // them apply.
        return ESignViewState.copy$default(eSignViewState, otpState, false, new AnalyticsEvent(analyticsScreen, payload), false, 6);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OtpConfirmationLambda) create((ESignViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
