package com.ixrevan.sns.internal.features.data.model.common

/** The payment methods a document set takes, as the applicant's status gives them. */
@kotlinx.serialization.Serializable
data class PaymentMethods(val methods: PaymentMethodSet? = null)

@kotlinx.serialization.Serializable
data class PaymentMethodSet(val bankCard: BankCardMethod? = null)

/** The bank card: offered when [enabled], with its [settings]. */
@kotlinx.serialization.Serializable
data class BankCardMethod(val enabled: Boolean = false, val settings: BankCardSettings? = null)

/** How many photos of the card are taken ("ONE", "TWO", "SOME"). */
@kotlinx.serialization.Serializable
data class BankCardSettings(val photos: String? = null) {
    val photosAmount: PhotosAmount? get() = PhotosAmount.entries.firstOrNull { it.name == photos }
}
