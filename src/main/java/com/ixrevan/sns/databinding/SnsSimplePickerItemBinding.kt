package com.ixrevan.sns.databinding

import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView

/**
 * View binding of res/layout/sns_simple_picker_item.xml, whose root is the label itself (this
 * build has no view-binding generator).
 */
class SnsSimplePickerItemBinding(
    @JvmField val rootView: SNSSubtitle2TextView,
    @JvmField val labelView: SNSSubtitle2TextView,
) : ViewBinding {
    override fun getRoot() = rootView
}
