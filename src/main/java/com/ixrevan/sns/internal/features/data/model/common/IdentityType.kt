package com.ixrevan.sns.internal.features.data.model.common

/** A type of identity document the applicant can present, as the backend names it ("PASSPORT", "ID_CARD", …). */
data class IdentityType(val value: String)

/** The identity type a page goes up as when the applicant's set names none. */
object IdentityTypeConstants {
    const val DEFAULT_VALUE = "SELFIE"
}
