package com.ixrevan.sns.internal.features.data.model.common

/** Side of a two-sided document, with the value the upload metadata carries. */
enum class IdentitySide(val value: String) {
    Front("FRONT_SIDE"),
    Back("BACK_SIDE"),
}
