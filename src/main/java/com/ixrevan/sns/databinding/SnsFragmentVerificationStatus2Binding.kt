package com.ixrevan.sns.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.widget.SNSImageView
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView

/**
 * View binding of res/layout/sns_fragment_verification_status2.xml as the result screen builds it
 * by hand (it checks the guidelines and the toolbar; the comment text is its title).
 */
class SnsFragmentVerificationStatus2Binding(
    private val rootView: ConstraintLayout,
    val primaryButton: SNSPrimaryButton,
    val title: SNSSubtitle2TextView,
    val icon: SNSImageView,
) : ViewBinding {
    override fun getRoot() = rootView
}
