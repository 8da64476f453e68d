package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

import com.ixrevan.sns.core.presentation.base.BaseViewModel;
import com.ixrevan.sns.internal.features.presentation.paymentmethod.BankCardOption;
import com.ixrevan.sns.internal.features.presentation.paymentmethod.PaymentMethodOption;

import kotlin.jvm.functions.Function1;

public final class FireOpenEventReference extends E9.p_2 implements Function1 {
    public FireOpenEventReference(PaymentMethodSelectorViewModel paymentMethodSelectorViewModel) {
        super(1, paymentMethodSelectorViewModel, PaymentMethodSelectorViewModel.class, "fireOpenEventFor", "fireOpenEventFor(Lcom/ixrevan/sns/internal/features/presentation/paymentmethod/PaymentMethodOption;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        PaymentMethodOption paymentMethodOption = (PaymentMethodOption) obj;
        BaseViewModel viewModel = (PaymentMethodSelectorViewModel) this.receiver;
        // Only BankCardOption is handled. Any other option throws n9.o_2 before an event is fired.
        if (!(paymentMethodOption instanceof BankCardOption)) {
            throw new n9.o_2();
        }
        // Only the option's photosAmount is forwarded with the event.
        viewModel.fireEvent(new OpenBankCardFlow(((BankCardOption) paymentMethodOption).photosAmount));
        return n9.H_2.a;
    }
}
