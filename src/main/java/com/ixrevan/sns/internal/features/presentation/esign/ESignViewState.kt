package com.ixrevan.sns.internal.features.presentation.esign

import com.ixrevan.sns.core.presentation.base.BaseState
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.internal.features.data.model.common.ApplicantDataField
import com.ixrevan.sns.internal.features.data.model.esign.OtpSettings
import java.io.File

/**
 * The e-sign screen's state: the page shown ([content]), the continue button's label (no label, no
 * click handler) and whether it is enabled, the screen analytics reports, and whether a request runs.
 */
internal data class ESignViewState(
    val content: ESignContent,
    val buttonText: CharSequence?,
    val isButtonEnabled: Boolean,
    val screenInfo: AnalyticsEvent?,
    val isLoading: Boolean,
) : BaseState()

/** A page of the e-sign flow; a permanent one keeps the documents sheet open across renders. */
internal sealed class ESignContent {
    open val isPermanent: Boolean get() = false
}

internal object LoadingContent : ESignContent()

/** The applicant data to review before signing. */
internal data class ProvidedDataContent(val fields: List<ApplicantDataField>) : ESignContent()

/** The general agreements; [isLastItemVisible] once the applicant scrolled to their end. */
internal data class AgreementsContent(val isLastItemVisible: Boolean) : ESignContent()

/** The documents to tick; [download] while a document's PDF is fetched (the sheet shows it). */
internal data class DocumentsContent(val allAccepted: Boolean, val download: DownloadState?) : ESignContent() {
    override val isPermanent: Boolean get() = true
}

/** The documents sheet: its title, progress, warning and button. */
internal data class DownloadState(
    val isDownloading: Boolean,
    val title: CharSequence? = null,
    val warning: CharSequence? = null,
    val buttonText: CharSequence? = null,
) {
    val showProgress: Boolean get() = isDownloading
}

/** The signing code's entry; the code can be sent again after [secondsLeft]; [error] under it after a refused code. */
internal data class OtpContent(val secondsLeft: Int, val error: CharSequence? = null) : ESignContent()

/** The screen's state before anything is loaded (the reset reducer puts it back). */
internal class InitialState : ESignContent()

/** Code entry for the submission [id] with its code [settings]; [error] under the code, if any. */
internal data class OtpState(val id: String?, val settings: OtpSettings?, val error: CharSequence?) : ESignContent()

/** A failure shown as an alert with [alertParams]. */
internal data class AlertErrorState(val alertParams: AlertDialogParams) : ESignContent()

/** An alert's message, title, whether it can be cancelled, and its dismiss button's text. */
internal data class AlertDialogParams(
    val message: CharSequence?,
    val title: CharSequence?,
    val isCancelable: Boolean,
    val dismissText: CharSequence?,
)

/** A document's PDF is downloaded to [file]; the screen opens it. */
internal data class FileReady(val file: File, val name: String) : ViewEvent

/** What failed, so the error's retry does the right thing again. */
internal object InitFailure : java.io.Serializable
internal object RequestOtpFailure : java.io.Serializable

/** Sending the reviewed applicant data failed. */
internal object CameraEvent : java.io.Serializable
