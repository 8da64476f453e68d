package com.ixrevan.sns.core.presentation.form.viewutils

import java.text.SimpleDateFormat
import java.util.Locale

/** The form in which a date field's value is stored (and typed). */
object DateViewUtils {
    const val PATTERN = "yyyy-MM-dd"

    @JvmField
    val dateFormat = SimpleDateFormat(PATTERN, Locale.US).apply { isLenient = false }
}

/** The form in which a date-time field's value is stored (and typed). */
object DateTimeViewUtils {
    const val PATTERN = "yyyy-MM-dd HH:mm"

    @JvmField
    val dateTimeFormat = SimpleDateFormat(PATTERN, Locale.US).apply { isLenient = false }
}
