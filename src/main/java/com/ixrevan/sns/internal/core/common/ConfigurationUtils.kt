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

    /** The device's NFC: on, off, missing. */
    @JvmStatic
    fun getNfcState(context: android.content.Context): NfcState = runCatching {
        val adapter = android.nfc.NfcAdapter.getDefaultAdapter(context) ?: return NfcUnsupportedState
        if (adapter.isEnabled) NfcActiveState else NfcReadySate
    }.getOrElse { NfcErrorState(it) }

    /** Sets [text] on the view and hides the view while there is none. */
    @JvmStatic
    fun applyText(view: android.widget.TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text == null) android.view.View.GONE else android.view.View.VISIBLE
    }

    /** Fades the view in from invisible. */
    @JvmStatic
    fun animateIn(view: android.view.View) {
        view.alpha = 0f
        view.visibility = android.view.View.VISIBLE
        view.animate().alpha(1f).setDuration(300).start()
    }

    /** How the SDK reads and writes its own JSON (saved state, picker inputs). */
    val jsonConfig: kotlinx.serialization.json.Json = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }
}

val Configuration.isDarkMode: Boolean get() = ConfigurationUtils.isNightMode(this)

/** Observes with a plain Kotlin callback. */
fun <T> androidx.lifecycle.LiveData<T>.observe(owner: androidx.lifecycle.LifecycleOwner, onChanged: (T) -> Unit) =
    observe(owner, androidx.lifecycle.Observer<T> { onChanged(it) })
