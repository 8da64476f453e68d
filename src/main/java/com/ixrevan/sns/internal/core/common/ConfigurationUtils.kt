package com.ixrevan.sns.internal.core.common

import android.content.res.Configuration

object ConfigurationUtils {
    /** The configuration is in night (dark) mode. */
    @JvmStatic
    fun isNightMode(configuration: Configuration): Boolean =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

val Configuration.isDarkMode: Boolean get() = ConfigurationUtils.isNightMode(this)
