package com.ixrevan.sns.databinding

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.widget.SNSH1TextView
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView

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
