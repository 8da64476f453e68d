/*
 * Bound reference to the view model's fireOpenEventFor, usable as a one-argument function.
 * Invoking it with a bank card option fires an OpenBankCardFlow event on the bound view model,
 * carrying that option's photosAmount. AutoOpenController calls it as its open action.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

import com.ixrevan.sns.core.presentation.base.BaseViewModel;
import com.ixrevan.sns.internal.features.presentation.paymentmethod.BankCardOption;
import com.ixrevan.sns.internal.features.presentation.paymentmethod.PaymentMethodOption;

import kotlin.jvm.functions.Function1;

public final class FireOpenEventReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public FireOpenEventReference(PaymentMethodSelectorViewModel paymentMethodSelectorViewModel) {
        // The arity, receiver, owner class, name and JVM signature describe the referenced method
        // to the reference base class. Keep them in step with fireOpenEventFor if its name or
        // parameters change.
        super(1, paymentMethodSelectorViewModel, PaymentMethodSelectorViewModel.class, "fireOpenEventFor", "fireOpenEventFor(Lcom/ixrevan/sns/internal/features/presentation/paymentmethod/PaymentMethodOption;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        PaymentMethodOption paymentMethodOption = (PaymentMethodOption) obj;
        BaseViewModel viewModel = (PaymentMethodSelectorViewModel) this.receiver;
        // Only BankCardOption is handled. Any other option throws NoWhenBranchMatchedException before an event is fired.
        if (!(paymentMethodOption instanceof BankCardOption)) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        viewModel.fireEvent(new OpenBankCardFlow(((BankCardOption) paymentMethodOption).photosAmount));
        return kotlin.Unit.INSTANCE;
    }
}
