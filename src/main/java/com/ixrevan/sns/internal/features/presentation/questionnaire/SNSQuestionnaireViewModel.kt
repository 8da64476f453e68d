package com.ixrevan.sns.internal.features.presentation.questionnaire

class SNSQuestionnaireViewModel {
    /**
     * Private to this view model, so these steps cannot be referred to from any other class.
     */
    private enum class Step {
        INIT,
        PAGE,
        CHANGE_PAGE,
    }
}
