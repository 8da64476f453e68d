/*
 * Wraps the no-data state's title and subtitle, which its caller finds and passes in with their
 * root.
 */
package com.ixrevan.sns.databinding

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.widget.SNSH1TextView
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView

/** sns_sumsubid_state_nodata: the action state's title and subtitle. */
class SnsSumsubidStateNodataBinding(
    @JvmField val root: ViewGroup,
    @JvmField val subtitle: SNSSubtitle2TextView,
    @JvmField val title: SNSH1TextView,
) : ViewBinding {
    /**
     * Returns that root as passed.
     */
    override fun getRoot() = root
}
