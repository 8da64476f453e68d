/*
 * Base for document capture screens: it turns view model events into navigation to instructions,
 * the document camera, the photo preview and the gallery, and turns the results of those screens
 * back into view model intents. onCreate must run first, since it builds the gallery PhotoPicker
 * on the activity's result registry and restores its last request id, which onSaveInstanceState
 * stores again. onViewCreated registers one listener per request key, and each key matches a
 * forResult or instructions key used when navigating. The field callbacks in documentCallbacks
 * lead into the same intents, so every user action ends in viewModel.intent or in navigation.
 */
package com.ixrevan.sns.internal.features.presentation.common

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.common.AppNavigator
import com.ixrevan.sns.internal.core.common.GalleryTypes
import com.ixrevan.sns.internal.core.common.observe
import com.ixrevan.sns.internal.core.presentation.android.PhotoPicker
import com.ixrevan.sns.internal.core.presentation.common.MediaHandler
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.data.model.common.DocumentResults
import com.ixrevan.sns.internal.features.domain.documents.DocumentDetails
import com.ixrevan.sns.internal.features.domain.documents.PreviewAccepted
import com.ixrevan.sns.internal.features.domain.documents.PreviewRetake
import com.ixrevan.sns.internal.features.domain.documents.ShowDocumentCamera
import com.ixrevan.sns.internal.features.domain.documents.ShowIntro
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.PhotoDocumentPickerFragment
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.SimplePreviewFragment
import com.ixrevan.sns.internal.features.presentation.utils.DocumentCallbacks
import com.ixrevan.sns.internal.log.LogTag
import com.ixrevan.sns.internal.log.SnsLog
import java.io.File

internal abstract class BaseDocumentFragment<V : ViewBinding, S : BaseViewState, VM : BaseDocumentsViewModel>(
) : BaseFragment<V, S, VM>() {

    /**
     * Built when the fragment is constructed, so the camera and gallery actions hold this fragment
     * from the start; showSourceMenu anchors its menu to the view whose id the event carries.
     */
    val mediaHandler: MediaHandler =
        MediaHandler(this, OpenCameraAction(this), OpenGalleryAction(this))
    var photoPicker: PhotoPicker? = null

    /**
     * The three private handlers are passed as function references so the DocumentCallbacks holder
     * can call back into this fragment.
     */
    val documentCallbacks = DocumentCallbacks(::onDocumentFieldSelected, ::onDeleteClicked, ::onDocumentCaptured)

    override fun handleEvent(event: ViewEvent) {
        when (event) {
            is ImageSourcePickerEvent -> view?.findViewById<View>(event.viewId)?.let { mediaHandler.showSourceMenu(it) }
            is ShowIntro -> {
                // The cast assumes the listener is an SNSAppActivity; passing
                // getInstructionsRequestKey makes the instructions result reach
                // onInstructionsResult.
                appListener?.let { (it as SNSAppActivity).navigator.value.showInstructions(event.params, event.next, getInstructionsRequestKey()) }
            }
            is ShowDocumentCamera -> {
                // The first argument is true only when the sides are exactly [Back]; for example
                // [Front, Back] gives false. The result comes back under request_photo_picker to
                // onDocumentResult.
                navigateTo(event.params.run {
                    PhotoDocumentPickerFragment.newInstance(
                        sides == listOf(IdentitySide.Back),
                        document.type,
                        sides.map { it.value },
                        isPhotoAllowed,
                        country,
                        captureMode,
                        skipIntro,
                        idDocSetType,
                        viewModel.documentCapture.sideStateHolder.currentSide(),
                        false
                    ).forResult("request_photo_picker")
                }, "SNSPhotoDocumentPickerFragment2")
            }
            is RequestPhotoPreview     -> {
                // Read into a local before apply, because inside apply the receiver is the preview
                // fragment.
                val docSetType = idDocSetType
                // A photo without a file ends the handling with no navigation.
                navigateTo(SimplePreviewFragment.newInstance(event.photo.file ?: return).apply {
                    requireArguments().putString(ARG_ID_DOC_SET_TYPE, docSetType)
                }.forResult("request_photo_viewer"), "SNSSimpleDocumentViewerFragment")
            }
            is OpenGalleryEvent        -> {
                // The current time in milliseconds becomes the request id, which the picker keeps
                // as lastRequestId and which is saved across recreation.
                photoPicker?.launch(System.currentTimeMillis().toString())
            }
            else                       -> super.handleEvent(event)
        }
    }

    /**
     * Final, so a subclass cannot skip creating the picker; adding it as a lifecycle observer lets
     * it follow this fragment's lifecycle.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val picker = PhotoPicker(
            requireActivity().activityResultRegistry,
            LogTag.getTag(this),
            GalleryTypes.toMimeTypes(resources.getString(R.string.sns_gallery_type)),
            ::onGalleryImagePicked,
            "TYPE_UNKNOWN"
        ).apply {
            // Restoring the saved id lets a gallery result that arrives after recreation still be
            // matched to the request made earlier.
            savedInstanceState?.getString("last_picker_request_id")?.also { lastRequestId = it }
        }
        lifecycle.addObserver(picker)
        this.photoPicker = picker
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        photoPicker?.lastRequestId?.also { outState.putString("last_picker_request_id", it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These listeners are on the activity's fragment manager with this fragment as lifecycle
        // owner, and their keys must match the forResult keys used in handleEvent.
        requireActivity().supportFragmentManager.setFragmentResultListener("request_photo_picker", this, ::onDocumentResult)
        requireActivity().supportFragmentManager.setFragmentResultListener("request_photo_viewer", this, ::onPreviewResult)
        requireActivity().supportFragmentManager.setFragmentResultListener("request_image_rotation", this, ::onImageRotationResult)
        requireActivity().supportFragmentManager.setFragmentResultListener(getInstructionsRequestKey(), this, ::onInstructionsResult)

        // Each warning state is shown in the screen's sheet; its closing sends the state's intent.
        @Suppress("UNCHECKED_CAST")
        val showWarning = WarningBottomSheetCollector(this, null) as suspend (WarningSheetState?) -> Unit
        // collectLatest drops the handling of an older warning state as soon as a newer one
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch { (viewModel.warningStateFlow as kotlinx.coroutines.flow.StateFlow<WarningSheetState?>).collectLatest(showWarning) }
    }

    open fun onIndexSelected(index: Int) {}

    abstract fun getBottomSheetView(): SNSCommonBottomSheetView?

    fun getInstructionsRequestKey(): String {
        // Includes the set type and the class name, so two screen classes, or two set types, never
        // share a key; with set type A and class B it gives instructions_request_key_A_B.
        return "instructions_request_key_${idDocSetType}_${this::class.simpleName}"
    }

    private fun onDocumentFieldSelected(index: Int) {
        // Tapping an empty field is tracked with hasDocument false, and the view model then asks
        // for a source picker at that index.
        analyticsDelegate.trackClick(Control.DocumentField, mapOf("hasDocument" to false))
        viewModel.intent(ShowImageSourcePicker(index))
    }

    private fun onDeleteClicked(index: Int) {
        analyticsDelegate.trackClick(Control.DeleteButton, mapOf("index" to index))
        // Deleting only tracks the click and calls onIndexSelected, which does nothing unless a
        // subclass overrides it.
        onIndexSelected(index)
    }

    private fun onDocumentCaptured(details: DocumentDetails) {
        analyticsDelegate.trackClick(Control.DocumentField, mapOf("hasDocument" to true))
        val file = details.file
        // A captured document without a file is only tracked, with no preview opened.
        if (file != null) appListener?.let { AppNavigator.openDocumentPreview(it, file, details.side, idDocSetType) }
    }

    private fun onGalleryImagePicked(requestId: String, uri: Uri?) {
        // A null uri, as from a cancelled pick, is ignored; an exception while building or sending
        // the intent is logged and not rethrown.
        if (uri != null) {
            try {
                viewModel.intent(OnGalleryImagePicked(requireContext().applicationContext, resources.getString(R.string.sns_gallery_type), uri))
            } catch (e: Exception) {
                SnsLog.logger.e(LogTag.getTag(this), e.message.orEmpty(), e)
            }
        }
    }

    private fun onDocumentResult(key: String, bundle: Bundle) {
        // Either parcel may be missing and is then passed on as null.
        val result = bundle.getParcelable<DocumentRecord>("DOCUMENT_RESULT")
        val results = bundle.getParcelable<DocumentResults>("DOCUMENT_RESULTS")
        val requestCode = bundle.getInt("fragment_result_key")
        viewModel.intent(OnImagePicked(result, results, requestCode))
    }

    private fun onPreviewResult(key: String, bundle: Bundle) {
        // The plain preview accepts its file (RESULT_OK) or asks for the last page again.
        val file = bundle.getSerializable(SimplePreviewFragment.ARG_FILE) as File?
        val accepted = bundle.getInt(RESULT_CODE) == Activity.RESULT_OK
        // A retake carries the last collected picker result, or null when none was collected.
        viewModel.intent(OnPhotoPreviewed(if (accepted) PreviewAccepted(file, null) else PreviewRetake(viewModel.documentCapture.collectPickerResults().lastOrNull(), false)))
    }

    private fun onImageRotationResult(key: String, bundle: Bundle) {
        // Rotation defaults to 0, and with no file in the bundle no intent is sent.
        val rotation = bundle.getInt("rotation", 0)
        (bundle.getSerializable("file") as File?)?.let { viewModel.intent(ImageRotationChanged(rotation, it)) }
    }

    private fun onInstructionsResult(key: String, bundle: Bundle) {
        val payload = bundle.getParcelable<Parcelable>("payload")
        // Only RESULT_OK under fragment_result_key counts as confirmed; any other value or a
        // missing key counts as not confirmed.
        val isConfirmed = bundle.getInt("fragment_result_key") == Activity.RESULT_OK
        viewModel.intent(OnInstructionsShowed(isConfirmed, payload))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
