package com.ixrevan.sns.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of res/layout/sns_fragment_exit_survey.xml, under the name the exit survey gives
 * it (it checks the views itself and looks them up by id).
 */
class FragmentExitSurveyBinding(private val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot() = rootView
}
