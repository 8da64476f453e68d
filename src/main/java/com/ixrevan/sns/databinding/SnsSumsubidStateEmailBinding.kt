/*
 * Wraps the email state's views as its caller passes them in: the text field, the input layout
 * around it, and the subtitle and title, all under one root.
 */
package com.ixrevan.sns.databinding

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.widget.SNSH1TextView
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.core.widget.SNSTextInputEditText
import com.ixrevan.sns.core.widget.SNSTextInputLayout

/** sns_sumsubid_state_email: the input state's field (sns_email_id) in its layout (sns_email). */
class SnsSumsubidStateEmailBinding(
    @JvmField val root: ViewGroup,
    @JvmField val inputLayout: SNSTextInputLayout,
    @JvmField val input: SNSTextInputEditText,
    @JvmField val subtitle: SNSSubtitle2TextView,
    @JvmField val title: SNSH1TextView,
) : ViewBinding {
    /**
     * Returns the constructor's root, as ViewBinding's getRoot requires.
     */
    override fun getRoot() = root
}
