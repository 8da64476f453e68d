/*
 * Builds the screen's stream of states. It first checks that applicant strings and config are
 * present. For the document-upload step, it then combines the selected document, the document list
 * and the uploading flag through PoaScreenStateCombiner, and sends every combined state to the
 * collector.
 */
package com.ixrevan.sns.internal.features.presentation.poa

import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.internal.features.domain.utils.AppLogger
import com.ixrevan.sns.internal.features.data.model.common.ApplicantInfo
import com.ixrevan.sns.internal.features.domain.documents.DocumentDetails
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

internal suspend fun PoaInteractor.buildViewStateFlow(
    collector: FlowCollector<PoaViewState>,
    state: SNSProofOfAddressViewModelV2.Step,
    applicant: ApplicantData,
) {
    // When either value is missing, the problem is logged and an IllegalStateException is thrown,
    // so the collector receives no state at all.
    if (applicant.strings == null || applicant.config == null) {
        AppLogger.log(logger, "SNSPoaViewModelV2", "buildViewStateFlow: no strings or config")
        error("No strings or config")
    }
    when (state) {
        // combine emits nothing until each of the three flows has produced a value. After that it
        // emits again whenever any one of them changes.
        SNSProofOfAddressViewModelV2.Step.DOC_UPLOAD -> collector.emitAll(
            combine(
                selectedDocumentFlow,
                documentsFlow,
                isUploadingFlow,
                PoaScreenStateCombiner(applicant, this@buildViewStateFlow, null) as suspend (ApplicantInfo?, List<DocumentDetails>, Boolean) -> PoaViewState,
            ),
        )
    }
}
