package com.ixrevan.sns.internal.core.common

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.content.res.Configuration

object ConfigurationUtils {
    /** The configuration is in night (dark) mode. */
    @JvmStatic
    fun isNightMode(configuration: Configuration): Boolean =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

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

    /** How the SDK reads and writes its own JSON (saved state, picker inputs). */
    val jsonConfig: kotlinx.serialization.json.Json = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }
}

val Configuration.isDarkMode: Boolean get() = ConfigurationUtils.isNightMode(this)

/** Observes with a plain Kotlin callback. */
fun <T> androidx.lifecycle.LiveData<T>.observe(owner: androidx.lifecycle.LifecycleOwner, onChanged: (T) -> Unit) =
    observe(owner, androidx.lifecycle.Observer<T> { onChanged(it) })
