package com.ixrevan.sns.internal.core.common

import android.content.res.Configuration

object ConfigurationUtils {
    /** The configuration is in night (dark) mode. */
    @JvmStatic
    fun isNightMode(configuration: Configuration): Boolean =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The host app's package name; empty before the SDK launches. */
    @JvmStatic
    fun applicationId(): String = SdkHolder.appContext?.packageName.orEmpty()

    /** How the SDK reads and writes its own JSON (saved state, picker inputs). */
    val jsonConfig: kotlinx.serialization.json.Json = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }
}

val Configuration.isDarkMode: Boolean get() = ConfigurationUtils.isNightMode(this)

/** Observes with a plain Kotlin callback. */
fun <T> androidx.lifecycle.LiveData<T>.observe(owner: androidx.lifecycle.LifecycleOwner, onChanged: (T) -> Unit) =
    observe(owner, androidx.lifecycle.Observer<T> { onChanged(it) })
