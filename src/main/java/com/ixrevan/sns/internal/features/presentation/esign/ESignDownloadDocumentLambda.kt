/*
 * Downloads one e-sign document into the download directory and passes the result to the success
 * or error handler.
 */
package com.ixrevan.sns.internal.features.presentation.esign

import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.ff.FeatureFlags
import kotlinx.coroutines.delay

internal suspend fun ESignViewModel.runESignDownloadDocumentLambda(documentId: Int) {
    SnsLog.Logger.d("SNSESignViewModel", "onDocumentClick: downloading " + documentId, null)
    // Nothing is downloaded or reported when no e-sign data is loaded.
    val esign = this.esign ?: return
    val document = esign.documents?.firstOrNull { it.id == documentId }
    // Only the letters and digits of the name are kept, so "Loan Form-2" becomes
    // esign_LoanForm2.pdf.
    val name = document?.name
    // Falls back to a timestamp-based name when the document or its name is unknown
    val fileName = if (name != null) {
        "esign_" + name.filter { it.isLetterOrDigit() } + ".pdf"
    } else {
        "esign_" + System.currentTimeMillis() + ".pdf"
    }
    val result = this.loadEsignUseCase.download(this.downloadDir, this.applicantRepository, documentId, fileName)
    // When the flag is on, the result is held for 500 ms before the handlers run.
    if (FeatureFlags.esignDownloadDelay.get()) {
        delay(500L)
    }
    result.onSuccess { file ->
        this.handleFileDownloadSuccess(documentId, file)
    }
    result.onFailure { error ->
        this.handleFileDownloadError(documentId, error)
    }
}
