package com.ixrevan.sns.internal.features.domain.appdata

/** A value the applicant's data already holds, with the field ([field], a FormField) it was saved for. */
class AppDataItem(@JvmField val field: Any?, @JvmField val value: String?)
