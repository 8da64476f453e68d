package com.ixrevan.sns.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R

/**
 * View binding of res/layout/sns_layout_labeled_divider.xml, as the Android build's view binding
 * would generate it (this build has no view-binding generator).
 */
class SnsLayoutLabeledDividerBinding private constructor(
    private val rootView: View,
    val startDivider: View,
    val text: TextView,
    val endDivider: View,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = SnsLayoutLabeledDividerBinding(
            root,
            root.findViewById(R.id.startDivider)!!,
            root.findViewById(R.id.text)!!,
            root.findViewById(R.id.endDivider)!!,
        )
    }
}
