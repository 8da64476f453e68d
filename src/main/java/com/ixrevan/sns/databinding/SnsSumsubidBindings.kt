package com.ixrevan.sns.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSCaptionTextView
import com.ixrevan.sns.core.widget.SNSH1TextView
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSSecondaryButton
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.core.widget.SNSTextInputEditText
import com.ixrevan.sns.core.widget.SNSTextInputLayout
import com.ixrevan.sns.core.widget.SNSToolbarView

// View bindings of the ID-reuse layouts (res/layout/sns_sumsubid_*.xml), as the Android build would
// generate them (this build has no view-binding generator). The state views are inflated into the
// shared container, which is their root; their fields carry the names the binder reads.

/** sns_sumsubid_layout: the container the states go into, the shared buttons and the toolbar. */
class SumsubIdLayoutBinding(
    private val rootView: View,
    @JvmField val contentContainer: ConstraintLayout,
    @JvmField val primaryButton: SNSPrimaryButton,
    @JvmField val secondaryButton: SNSSecondaryButton,
    @JvmField val toolbar: SNSToolbarView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): SumsubIdLayoutBinding {
            val root = inflater.inflate(R.layout.sns_sumsubid_layout, parent, attach)
            return SumsubIdLayoutBinding(root, root.findViewById(R.id.sns_content_container)!!,
                root.findViewById(R.id.sns_primary_button)!!, root.findViewById(R.id.sns_secondary_button)!!,
                root.findViewById(R.id.sns_toolbar)!!)
        }
    }
}

/** sns_sumsubid_state_nodata: the action state's title and subtitle. */
class SnsSumsubidStateNodataBinding(
    @JvmField val root: ViewGroup,
    @JvmField val subtitle: SNSSubtitle2TextView,
    @JvmField val title: SNSH1TextView,
) : ViewBinding {
    override fun getRoot() = root
}

/** sns_sumsubid_state_documents: the content state's list and its caption. */
class SnsSumsubidStateDocumentsBinding(
    @JvmField val root: ViewGroup,
    @JvmField val list: RecyclerView,
    @JvmField val title: SNSCaptionTextView,
) : ViewBinding {
    override fun getRoot() = root
}

/** sns_sumsubid_state_email: the input state's field (sns_email_id) in its layout (sns_email). */
class SnsSumsubidStateEmailBinding(
    @JvmField val root: ViewGroup,
    @JvmField val inputLayout: SNSTextInputLayout,
    @JvmField val input: SNSTextInputEditText,
    @JvmField val subtitle: SNSSubtitle2TextView,
    @JvmField val title: SNSH1TextView,
) : ViewBinding {
    override fun getRoot() = root
}

/** sns_sumsubid_state_webview: the web state's page. */
class SnsSumsubidStateWebviewBinding(
    @JvmField val root: ViewGroup,
    @JvmField val webView: WebView,
) : ViewBinding {
    override fun getRoot() = root
}

/**
 * sns_sumsubid_state_agreements: the consent state; the consent text (sns_text_user_consent) and
 * the footer carry its two links, the benefits (instantly, securely, optionally) its three features.
 */
class SnsSumsubidStateAgreementsBinding(
    @JvmField val root: ViewGroup,
    @JvmField val consentCheckBox: CheckBox,
    @JvmField val secondLinkText: TextView,
    @JvmField val subtitle: SNSSubtitle2TextView,
    @JvmField val instantIcon: ImageView,
    @JvmField val successIcon: ImageView,
    @JvmField val lockIcon: ImageView,
    @JvmField val firstFeatureText: TextView,
    @JvmField val thirdFeatureText: TextView,
    @JvmField val secondFeatureText: TextView,
    @JvmField val firstLinkText: TextView,
    @JvmField val title: SNSH1TextView,
) : ViewBinding {
    override fun getRoot() = root
}
