/*
 * Wraps the web state's root and its WebView, both passed in by the caller.
 */
package com.ixrevan.sns.databinding

import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewbinding.ViewBinding

/** sns_sumsubid_state_webview: the web state's page. */
class SnsSumsubidStateWebviewBinding(
    @JvmField val root: ViewGroup,
    @JvmField val webView: WebView,
) : ViewBinding {
    override fun getRoot() = root
}
