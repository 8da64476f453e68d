/*
 * Handles each VerificationEvent delivered to the OTP fragment by resetting the pin input: it
 * clears the typed code, shows the keyboard and attaches a OneShotErrorClearWatcher, so the next
 * edit clears the shown message. Both create and invoke build a fresh instance that holds the
 * event in value before invokeSuspend runs, so each event is handled by its own instance.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import com.ixrevan.sns.core.widget.pincode.SNSPinView;
import com.ixrevan.sns.databinding.VerificationViewBinding;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PinViewSetup extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object value;
    public final OtpInputFragment fragment;

    public PinViewSetup(OtpInputFragment otpInputFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = otpInputFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PinViewSetup pinViewSetup = new PinViewSetup(this.fragment, continuation);
        pinViewSetup.value = obj;
        return pinViewSetup;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VerificationEvent verificationEvent = (VerificationEvent) obj;
        Continuation continuation = (Continuation) obj2;
        PinViewSetup pinViewSetup = new PinViewSetup(this.fragment, continuation);
        pinViewSetup.value = verificationEvent;
        return pinViewSetup.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Every non-null event takes the same path, and a null one ends in
        // NoWhenBranchMatchedException.
        if ((VerificationEvent) this.value == null) {
            throw new NoWhenBranchMatchedException();
        }
        OtpInputFragment otpInputFragment = this.fragment;
        int i = OtpInputFragment.DEFAULT_INT;
        // The binding is fetched again before each step, and each step is skipped when the binding
        // is null, so an event that arrives after the view is gone changes nothing.
        VerificationViewBinding viewBinding = otpInputFragment.getViewBinding();
        if (viewBinding != null) {
            viewBinding.snsPinCode.setText((CharSequence) null);
        }
        VerificationViewBinding viewBinding2 = otpInputFragment.getViewBinding();
        if (viewBinding2 != null) {
            ConfigurationUtils.showKeyboard(viewBinding2.snsPinCode);
        }
        VerificationViewBinding viewBinding3 = otpInputFragment.getViewBinding();
        if (viewBinding3 != null) {
            SNSPinView sNSPinView = viewBinding3.snsPinCode;
            // The watcher is attached after the text is cleared; if it were attached first, the
            // clearing itself would count as an edit and wipe the message at once.
            sNSPinView.addTextChangedListener(new OneShotErrorClearWatcher(sNSPinView, otpInputFragment));
        }
        return Unit.INSTANCE;
    }
}
