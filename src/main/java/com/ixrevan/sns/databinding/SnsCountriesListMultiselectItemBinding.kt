package com.ixrevan.sns.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.widget.SNSCheckBox
import com.ixrevan.sns.core.widget.SNSFlagView
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView

/**
 * View binding of res/layout/sns_countries_list_multiselect_item.xml, as the Android build's view
 * binding would generate it (this build has no view-binding generator); CountryAdapter binds it.
 */
class SnsCountriesListMultiselectItemBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val icon: SNSFlagView,
    @JvmField val snsCheckbox: SNSCheckBox,
    @JvmField val text1: SNSSubtitle2TextView,
) : ViewBinding {
    override fun getRoot() = rootView
}
