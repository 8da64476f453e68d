/*
 * Drives a pick-then-confirm flow for questionnaire documents: the camera and gallery pickers both
 * hand a chosen record to openPhotoViewer, which parks it in the screen's arguments and opens a
 * viewer for a result. The viewer's answer arrives through the activity's fragment result listener
 * and picks the next step. A confirmed pick is removed from the arguments, optionally rotated and
 * delivered. A cancel reopens the stored request, and any other answer clears all pending state.
 * The pending request and pending record are kept in the screen's arguments under uniqueTag keys,
 * so they are still there after navigating to the viewer.
 */
package com.ixrevan.sns.internal.core.presentation.common

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.ixrevan.sns.internal.core.common.get
import com.ixrevan.sns.internal.core.presentation.camera.CameraPickerPresenter
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.domain.ImageOrientationFixer
import com.ixrevan.sns.internal.features.domain.documents.DocumentPickerResult
import com.ixrevan.sns.internal.features.domain.documents.GalleryRequest
import com.ixrevan.sns.internal.features.domain.documents.PendingDocumentRequest
import com.ixrevan.sns.internal.features.domain.documents.PhotoPicked
import com.ixrevan.sns.internal.features.domain.documents.PickerCancelled
import com.ixrevan.sns.internal.features.domain.documents.ResolveContinuation
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.PhotoDocumentPickerFragmentFactory
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.SimpleDocumentViewerFragment
import com.ixrevan.sns.internal.features.presentation.questionnaire.SNSQuestionnaireFragment

/**
 * Wires together the camera picker, the gallery picker and the simple document
 * viewer. A confirmed pick gets its rotation applied (when the viewer reports one)
 * and is then passed to [onPhotoPicked].
 */
class DocumentPickerWithPreview(
    fragment: SNSQuestionnaireFragment,
    private val imageOrientationFixer: ImageOrientationFixer,
    private val onPhotoPicked: (DocumentRecord) -> Unit,
) : ScreenLifecycleNode(fragment) {

    companion object {
        private const val REQUEST_CAMERA_PICKER = "REQUEST_CAMERA_PICKER"
        private const val REQUEST_PHOTO_VIEWER = "REQUEST_PHOTO_VIEWER"

        const val PENDING_DOCUMENT_PICKER_REQUEST = "PENDING_DOCUMENT_PICKER_REQUEST"
        const val PENDING_DOCUMENT_PICKER_RESULT = "PENDING_DOCUMENT_PICKER_RESULT"
    }

    override val logPrefix: String = "DocPickerWithPreview"

    /**
     * Both pickers send their result into the same viewer step, so camera and gallery picks are
     * confirmed the same way.
     */
    private val cameraPicker = CameraPickerPresenter(this) { openPhotoViewer(it) }

    private val galleryPicker = GalleryPicker(this) { openPhotoViewer(it) }

    override fun onViewCreated() {
        // This listener is tied to the view lifecycle owner, so it is removed when the view is
        // destroyed. Its key matches the one passed to forResult in openPhotoViewer.
        screen.requireActivity().supportFragmentManager.setFragmentResultListener(
            REQUEST_PHOTO_VIEWER,
            screen.viewLifecycleOwner,
        ) { key, bundle ->
            onPhotoViewerResult(key, bundle)
        }
    }

    private fun onPhotoViewerResult(key: String, bundle: Bundle) {
        // A payload that is neither PhotoPicked nor PickerCancelled, including a missing one,
        // falls into the last branch.
        when (val result = bundle.get("result_data", DocumentPickerResult::class.java, null)) {
            is PhotoPicked -> {
                val rotation = result.rotation
                // Once a photo is confirmed the request is finished, so it is dropped before the
                // record is delivered.
                savePendingRequest(null)
                val pendingResult = screen.arguments?.get(
                    uniqueTag(PENDING_DOCUMENT_PICKER_RESULT),
                    DocumentRecord::class.java,
                    screen.requireContext(),
                )
                // With no parked record, for example when arguments is null, the confirmation is
                // ignored and onPhotoPicked is not called.
                if (pendingResult != null) {
                    screen.arguments?.remove(uniqueTag(PENDING_DOCUMENT_PICKER_RESULT))
                    // A rotation reported by the viewer is applied to the record's file before the
                    // callback. A null rotation or a record without a file leaves it untouched.
                    pendingResult.file?.let { file ->
                        if (rotation != null) {
                            imageOrientationFixer.applyRotation(rotation, file)
                        }
                    }
                    onPhotoPicked(pendingResult)
                }
            }
            is PickerCancelled -> {
                // The rejected record is discarded, but the stored request is read back so the
                // user can pick again.
                screen.arguments?.remove(uniqueTag(PENDING_DOCUMENT_PICKER_RESULT))
                when (
                    val pendingRequest = screen.arguments?.get(
                        uniqueTag(PENDING_DOCUMENT_PICKER_REQUEST),
                        Parcelable::class.java,
                        screen.requireContext(),
                    )
                ) {
                    is GalleryRequest -> {
                        // For a gallery request, it is stored again and
                        // GalleryPicker.savePendingRequest reopens the system picker straight
                        // away.
                        savePendingRequest(pendingRequest)
                        galleryPicker.savePendingRequest(pendingRequest)
                    }
                    is PendingDocumentRequest -> {
                        // A camera request is reopened with gallery picking enabled. The updated
                        // copy replaces the stored one, so a later cancel reuses it.
                        val updatedRequest = pendingRequest.copy(allowGalleryPick = true)
                        savePendingRequest(updatedRequest)
                        cameraPicker.screen.navigateTo(
                            fragment = PhotoDocumentPickerFragmentFactory.create(updatedRequest).run {
                                forResult(REQUEST_CAMERA_PICKER)
                            },
                            tag = "SNSPhotoDocumentPickerFragment2",
                        )
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            else -> {
                // Unknown or missing results clear both pending entries, which ends the flow
                // without any callback.
                savePendingRequest(null)
                screen.arguments?.remove(uniqueTag(PENDING_DOCUMENT_PICKER_RESULT))
            }
        }
    }

    /**
     * A null value removes the key instead of storing it, so the stored request is either the
     * current one or absent.
     */
    private fun savePendingRequest(value: Parcelable?) {
        val tag = uniqueTag(PENDING_DOCUMENT_PICKER_REQUEST)
        screen.arguments?.run { if (value == null) remove(tag) else putParcelable(tag, value) }
    }

    /**
     * The record is parked before navigating, so that onPhotoViewerResult can recover it from the
     * arguments when the viewer answers.
     */
    private fun openPhotoViewer(documentRecord: DocumentRecord) {
        screen.arguments?.putParcelable(
            uniqueTag(PENDING_DOCUMENT_PICKER_RESULT),
            documentRecord,
        )
        // The viewer receives only the file, the MIME type and the document set type, while the
        // record itself stays in the arguments.
        val docSet = screen.getIdDocSetType()
        screen.navigateTo(
            fragment = SimpleDocumentViewerFragment().apply {
                this.arguments = bundleOf(
                    "image_data" to ResolveContinuation(
                        image = documentRecord.file,
                        mimeType = documentRecord.mimeType,
                    ),
                    "doc_set_type" to docSet,
                )
            }.run {
                forResult(REQUEST_PHOTO_VIEWER)
            },
            tag = "SNSSimpleDocumentViewerFragment",
        )
    }
}
