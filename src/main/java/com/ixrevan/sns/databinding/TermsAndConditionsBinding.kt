package com.ixrevan.sns.databinding

import android.webkit.WebView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.widget.SNSBottomSheetView
import com.ixrevan.sns.core.widget.SNSTextView
import com.ixrevan.sns.core.widget.SNSToolbarView

/**
 * View binding of res/layout/sns_fragment_terms_and_conditions.xml, under the name the terms sheet
 * gives it (it builds it from the views it finds).
 */
class TermsAndConditionsBinding(
    private val rootView: SNSBottomSheetView,
    val content: NestedScrollView,
    val text: SNSTextView,
    val toolbar: SNSToolbarView,
    val webContent: NestedScrollView,
    val webview: WebView,
) : ViewBinding {
    override fun getRoot() = rootView
}
