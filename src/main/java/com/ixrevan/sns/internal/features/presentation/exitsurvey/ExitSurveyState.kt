package com.ixrevan.sns.internal.features.presentation.exitsurvey

import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewIntent

/** The exit survey's states: nothing yet, the options showing (ShowingState), the thanks (SuccessState). */
internal abstract class ExitSurveyState : BaseViewState() {
    object Empty : ExitSurveyState()
}

/** The exit survey's buttons: Continue (DismissSurveyAction) and Skip (ConfirmSurveyAction). */
internal interface ExitSurveyAction : ViewIntent
