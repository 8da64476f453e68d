package com.ixrevan.sns.internal.features.data.model.common

/** A type of identity document the applicant can present, as the backend names it ("PASSPORT", "ID_CARD", …). */
data class IdentityType(val value: String)
