package com.ixrevan.sns.internal.features.domain.appdata

import com.ixrevan.sns.internal.features.data.model.common.AppDataSettings
import com.ixrevan.sns.internal.features.data.model.common.DataItem

/** The applicant-data form's settings as the session has them. */
class AppDataConfig(@JvmField val settings: AppDataSettings?)

/** A row of the form that failed its check, with the message to show on it. */
class FieldError(@JvmField val field: DataItem, @JvmField val message: String?)
