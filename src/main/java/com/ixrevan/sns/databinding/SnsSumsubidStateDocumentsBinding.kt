/*
 * Wraps the documents state's list and caption, which its caller finds and passes in; nothing here
 * inflates or looks up views.
 */
package com.ixrevan.sns.databinding

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.widget.SNSCaptionTextView

/** sns_sumsubid_state_documents: the content state's list and its caption. */
class SnsSumsubidStateDocumentsBinding(
    @JvmField val root: ViewGroup,
    @JvmField val list: RecyclerView,
    @JvmField val title: SNSCaptionTextView,
) : ViewBinding {
    /**
     * Gives back the root the binding was built with.
     */
    override fun getRoot() = root
}
