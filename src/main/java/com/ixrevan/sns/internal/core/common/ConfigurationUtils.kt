package com.ixrevan.sns.internal.core.common

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.isVisible
import com.ixrevan.sns.core.widget.pincode.SNSPinView

object ConfigurationUtils {
    /** The configuration is in night (dark) mode. */
    @JvmStatic
    fun isNightMode(configuration: Configuration): Boolean =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The host app's package name; empty before the SDK launches. */
    /** Shows [text] in [view], or hides the view when there is none. */
    @JvmStatic
    fun setTextOrGone(view: android.widget.TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }

    /** Gives a screen's root the theme's horizontal margin, where the theme sets one. */
    @JvmStatic
    fun applyScreenConfiguration(view: android.view.View) {
        val theme = SdkHolder.customization?.theme as? com.ixrevan.sns.internal.core.presentation.theme.SNSCustomizationThemeImpl ?: return
        val margin = (theme.metrics?.get(com.ixrevan.sns.core.theme.SNSMetricElement.SCREEN_HORIZONTAL_MARGIN.value)
            as? com.ixrevan.sns.internal.core.presentation.theme.SizeMetric)?.value?.toInt() ?: return
        view.setPadding(margin, view.paddingTop, margin, view.paddingBottom)
    }

    /** Focuses [view] and opens the keyboard for it. */
    @JvmStatic
    fun requestFocusAndShowKeyboard(view: android.view.View) {
        view.requestFocus()
        (view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    /**
     * A copy of [uri]'s content in the cache (named by its type, else the first of [mimeTypes]), as
     * a file:// uri; null when it can't be read.
     */
    fun resolveTempFile(context: android.content.Context, uri: android.net.Uri, mimeTypes: String): android.net.Uri? = runCatching {
        val type = context.contentResolver.getType(uri) ?: mimeTypes.split(',').first().trim()
        val extension = android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: "jpg"
        val file = java.io.File(context.cacheDir, "sns_picked_${System.currentTimeMillis()}.$extension")
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        android.net.Uri.fromFile(file)
    }.getOrNull()

    fun applicationId(): String = SdkHolder.appContext?.packageName.orEmpty()

    /** Gives [view] the focus and opens the keyboard for it. */
    @JvmStatic
    fun focusInput(view: View) {
        view.requestFocus()
        showKeyboard(view)
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        view.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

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

    /** Shows [text] in [view], or hides the view when there is none. */
    @JvmStatic
    fun setTextOrHide(view: TextView, text: CharSequence?) {
        view.text = text
        view.isVisible = !text.isNullOrEmpty()
    }

    /** Empties a code input. */
    @JvmStatic
    fun clearPin(view: SNSPinView) = view.setText("")

    /** The parameters that have a value. */
    @JvmStatic
    fun normalize(params: Map<String, Any?>): Map<String, Any> =
        params.filterValues { it != null }.mapValues { it.value!! }

}

/** Sets the text; a null one empties the view, which keeps its style attributes. */
fun TextView.setTextStyleAttrs(text: CharSequence?) {
    this.text = text
}

val Configuration.isDarkMode: Boolean get() = ConfigurationUtils.isNightMode(this)

/** Observes with a plain Kotlin callback. */
fun <T> androidx.lifecycle.LiveData<T>.observe(owner: androidx.lifecycle.LifecycleOwner, onChanged: (T) -> Unit) =
    observe(owner, androidx.lifecycle.Observer<T> { onChanged(it) })

/** Hides each of [views]. */
fun hideViews(vararg views: android.view.View) = views.forEach { it.visibility = android.view.View.GONE }
