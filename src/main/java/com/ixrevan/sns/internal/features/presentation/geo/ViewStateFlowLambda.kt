package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * Builds the view state flow of the geo proof-of-address screen: checks that the
 * applicant and the config are present, stores the layout flag and extra params,
 * then maps every state to the views built for it.
 */
internal class ViewStateFlowLambda(
    private val data: ApplicantData,
    private val viewModel: ProofOfAddressGeoViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Without an applicant or a config the error is raised and the method returns, so the
        // collector gets no view state.
        val applicant = data.applicant ?: run {
            logDebug("buildViewStateFlow: applicant null")
            viewModel.throwError(ErrorDetails(SNSGeneralException("Geo PoA error. Applicant null")), viewModel.document.type.value)
            return@invoke
        }
        val config = data.config ?: run {
            logDebug("buildViewStateFlow: config null")
            viewModel.throwError(ErrorDetails(SNSGeneralException("Geo PoA error. Config null")), viewModel.document.type.value)
            return@invoke
        }

        // False when no proof-of-address document exists or its layout flag is not true.
        viewModel.isCompactLayout = applicant.documents.items.firstOrNull { it.type.isProofOfAddress() }?.isCompactLayout() == true
        viewModel.extraParams = config.extraParams.orEmpty()

        // Missing strings fall back to an empty set rather than failing.
        val localizedStrings = data.localizedStrings ?: LocalizedStrings()
        // transformLatest cancels the views of the previous state once a new state arrives.
        val viewStateFlow = viewModel.stateFlow.transformLatest { state ->
            emitAll(viewModel.buildLocationState(localizedStrings, state))
        }
        collector.emitAll(viewStateFlow)
    }
}
