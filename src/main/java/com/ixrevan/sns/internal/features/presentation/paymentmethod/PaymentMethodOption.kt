package com.ixrevan.sns.internal.features.presentation.paymentmethod

import com.ixrevan.sns.internal.features.data.model.common.BankCardSettings
import com.ixrevan.sns.internal.features.data.model.common.PhotosAmount

/** A payment method the selector offers. */
sealed class PaymentMethodOption

/** The bank card: the photos of it its settings ask for (one side when they don't say). */
class BankCardOption(settings: BankCardSettings?) : PaymentMethodOption() {
    @JvmField
    val photosAmount: PhotosAmount = settings?.photosAmount ?: PhotosAmount.ONE
}
