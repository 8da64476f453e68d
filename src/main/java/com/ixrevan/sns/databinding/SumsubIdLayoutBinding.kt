/*
 * Inflates the shared frame that the state layouts go into and finds its content container, both
 * buttons and toolbar by id; unlike the state bindings, it inflates for itself.
 */
package com.ixrevan.sns.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSSecondaryButton
import com.ixrevan.sns.core.widget.SNSToolbarView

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
            // The attach flag goes straight to the inflater, so with attach true and a parent the
            // inflater returns the parent: getRoot is then that parent and the ids are searched in
            // its whole tree.
            val root = inflater.inflate(R.layout.sns_sumsubid_layout, parent, attach)
            // Each !! throws if the inflated tree lacks that id, so a missing view fails here at
            // once.
            return SumsubIdLayoutBinding(root, root.findViewById(R.id.sns_content_container)!!,
                root.findViewById(R.id.sns_primary_button)!!, root.findViewById(R.id.sns_secondary_button)!!,
                root.findViewById(R.id.sns_toolbar)!!)
        }
    }
}
