package com.ixrevan.sns.internal.features.presentation.poa

import com.ixrevan.sns.internal.features.data.model.common.ApplicantInfo
import com.ixrevan.sns.internal.features.presentation.utils.DocCaptureViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads the applicant info, stores whether an address is available on both view models
 * and passes the loaded info (or null on failure) on to the collector.
 */
internal class AddressStatusCollector(val viewModel: PoaInteractor, val screen: DocCaptureViewModel) {
    suspend operator fun invoke(collector: FlowCollector<ApplicantInfo?>) {
        val applicantInfo = viewModel.applicantInfoUseCase.execute().getOrNull()
        // A failed load yields null, and == true maps that to false, so no address is assumed.
        viewModel.hasAddress = applicantInfo?.addressAvailable == true
        screen.acceptMultiplePagesState = viewModel.hasAddress
        // Null is emitted on failure instead of throwing.
        collector.emit(applicantInfo)
    }
}
