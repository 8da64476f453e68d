package com.ixrevan.sns.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.widget.SNSH1TextView
import com.ixrevan.sns.core.widget.SNSLinkButton
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.core.widget.pincode.SNSPinView

/**
 * View binding of res/layout/sns_fragment_verify_code2.xml as the code screen builds it by hand
 * (it checks the guidelines and the toolbar and keeps the views below).
 */
class VerificationViewBinding(
    private val rootView: ConstraintLayout,
    @JvmField val snsOtpError: SNSSubtitle2TextView,
    @JvmField val snsPinCode: SNSPinView,
    @JvmField val snsResendVerificationCode: SNSLinkButton,
    @JvmField val snsSubtitle: SNSSubtitle2TextView,
    @JvmField val snsTitle: SNSH1TextView,
) : ViewBinding {
    override fun getRoot() = rootView
}
