/*
 * Opens a payment-method option automatically, at most once, when opening is allowed.
 * requestAutoOpen stores the option as pending and calls tryFire. tryFire opens it only when ready
 * is true and nothing has been opened yet. ready is set from outside, so code that sets it later
 * must call tryFire again to open a request that is still pending. Once opened is set, every later
 * request is logged and dropped.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

import com.ixrevan.sns.internal.features.domain.utils.FeatureLogger;
import com.ixrevan.sns.internal.features.presentation.paymentmethod.PaymentMethodOption;
import com.ixrevan.sns.internal.log.SnsLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AutoOpenController {

    // Whether opening is currently allowed
    public boolean ready;

    // Option waiting to be opened
    public PaymentMethodOption pending;

    // Set once an option has been opened; later requests are ignored
    public boolean opened;

    public final FireOpenEventReference openAction;

    public final Function0<Unit> readyCheck;
    public final FeatureLogger logger;

    public AutoOpenController(FireOpenEventReference fireOpenEventReference, Function0<Unit> readyCheck, FeatureLogger featureLogger) {
        this.openAction = fireOpenEventReference;
        this.readyCheck = readyCheck;
        this.logger = featureLogger;
    }

    /**
     * Clears pending and sets opened before invoking openAction, so a request made during the open
     * call is ignored instead of opening a second time.
     */
    public final void tryFire() {
        if (this.ready) {
            PaymentMethodOption paymentMethodOption = this.pending;
            if (paymentMethodOption != null && !this.opened) {
                this.opened = true;
                this.pending = null;
                FeatureLogger featureLogger = this.logger;
                SnsLog.instance.logger.d(featureLogger.getTag(), "tryFire: opening " + "bankCard", null);
                this.openAction.invoke(paymentMethodOption);
            }
        }
    }

    public final void requestAutoOpen(PaymentMethodOption paymentMethodOption) {
        if (!this.opened) {
            FeatureLogger featureLogger = this.logger;
            SnsLog.instance.logger.d(featureLogger.getTag(), "requestAutoOpen: pending=" + "bankCard", null);
            // A newer request replaces any option still pending, so only the latest one is opened.
            this.pending = paymentMethodOption;
            tryFire();
            return;
        }
        FeatureLogger featureLogger2 = this.logger;
        SnsLog.instance.logger.d(featureLogger2.getTag(), "requestAutoOpen(" + "bankCard" + ") ignored: already opened", null);
    }
}
