/*
 * Starts the bank-card flow when the selected key is "bankCard", firing OpenBankCardFlow with the
 * first built method's photo amount.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector

import com.ixrevan.sns.internal.features.presentation.paymentmethod.BankCardOption

internal suspend fun PaymentMethodSelectorViewModel.openBankCardFlow(selectedKey: String?) {
    val methods = buildPaymentMethods(getData())
    // Returns without an event when the key is anything other than "bankCard" or when no methods
    // are built.
    val selected = methods.firstOrNull { "bankCard" == selectedKey } ?: return
    val photosAmount = when (selected) {
        is BankCardOption -> selected.photosAmount
    }
    fireEvent(OpenBankCardFlow(photosAmount))
}
