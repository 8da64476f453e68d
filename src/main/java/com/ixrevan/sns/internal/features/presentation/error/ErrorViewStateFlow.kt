package com.ixrevan.sns.internal.features.presentation.error

import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails
import com.ixrevan.sns.internal.features.data.model.common.ErrorEventData
import com.ixrevan.sns.internal.features.data.model.common.ErrorNetworkModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Builds the error screen's state from its error and the session's strings: an error with its own
 * texts shows them; a network error offers to try again; any other closes. The subtitle falls back
 * to the error's own message where the strings have none.
 */
internal class ErrorViewStateFlow(
    private val data: ApplicantData,
    private val viewModel: ErrorViewModel,
) : suspend (FlowCollector<BaseViewState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<BaseViewState>) {
        fun text(key: String) = data.strings?.localized(key)
        val error = viewModel.error
        collector.emit(
            when (error) {
                is ErrorEventData -> NormalState(error.errorText.title, error.errorText.message ?: error.throwable?.message,
                    error.errorText.action ?: text("sns_oops_action_goBack").orEmpty())
                is ErrorNetworkModel -> NormalState(text("sns_oops_network_title"), text("sns_oops_network_html") ?: error.exception?.message,
                    text("sns_oops_action_retry").orEmpty())
                else -> NormalState(text("sns_oops_fatal_title"), text("sns_oops_fatal_html") ?: (error as? ErrorDetails)?.exception?.message,
                    text("sns_oops_action_goBack").orEmpty())
            }
        )
    }
}
