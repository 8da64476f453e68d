/*
 * Hosts a selfie camera with a bottom-sheet helper, handing camera work to a CameraPresenter and a
 * CameraController and sending every user result to the view model as an intent. Taking a picture
 * is a round trip. The presenter's shoot callback sends ShootPictureIntent, the view model answers
 * with TakePictureEvent, and handleEvent calls takePicture. The resulting CameraPictureResult
 * comes back through onCameraEvent as PictureTakenIntent. Records delivered through onPictureTaken
 * go to the view model as GalleryResultEvent. The view model lives in a store owner resolved from
 * the host, and finishing first collapses an expanded bottom sheet.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.ScreenFactory
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.CommonEvent
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.core.widget.SNSBodyTextView
import com.ixrevan.sns.core.widget.SNSBottomSheetHandleView
import com.ixrevan.sns.core.widget.SNSH2TextView
import com.ixrevan.sns.databinding.SnsFragmentSelfieDocumentPickerV2Binding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.ScreenPayloadProvider
import com.ixrevan.sns.internal.core.presentation.camera.CameraEvent
import com.ixrevan.sns.internal.core.presentation.camera.CameraPictureResult
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.presentation.camera.CameraConfig
import com.ixrevan.sns.internal.features.presentation.camera.CameraConfiguration
import com.ixrevan.sns.internal.features.presentation.camera.CameraController
import com.ixrevan.sns.internal.features.presentation.camera.CameraControllerFactory
import com.ixrevan.sns.internal.features.presentation.camera.CameraDependencies
import com.ixrevan.sns.internal.features.presentation.camera.CameraOptions
import com.ixrevan.sns.internal.features.presentation.camera.CameraPresenter
import com.ixrevan.sns.internal.log.SnsLog

internal class SelfieDocumentPickerFragment : BaseFragment<SnsFragmentSelfieDocumentPickerV2Binding, ViewState, SelfieDocumentPickerViewModel>(), ScreenPayloadProvider {

    override val screen: Screen = ScreenFactory(this)

    /**
     * Resolved once on first access without synchronization, so it must only be touched from one
     * thread. Both the store provider and the creation-extras provider read this same lazy, so the
     * view model's store and its extras come from one owner.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, HostStoreOwnerProvider(HostProvider(this)))
    /**
     * The factory receives the fragment arguments, which newInstance fills with the document set
     * type and the gallery flag.
     */
    override val viewModel: SelfieDocumentPickerViewModel by viewModelLazy(HostViewModelStoreProvider(storeOwner), HostCreationExtrasProvider(storeOwner)) {
        SelfieViewModelFactory(this, serviceLocator, arguments)
    }

    /**
     * The view model is read through lambdas because the view-model delegate cannot be resolved
     * while the fragment is still being constructed.
     */
    private val cameraController: CameraController = CameraController(
        this,
        { viewModel.cameraHelper },
        CameraControllerFactory()
    )

    /**
     * Arguments are positional. The shoot callback only sends ShootPictureIntent, and the picture
     * itself is taken later in handleEvent. The expand callback opens the controller's bottom
     * sheet if one exists. The configuration lambda builds a new CameraConfiguration on each call,
     * reading the view model's current isCameraEnabled and idDocSetType.
     */
    private val cameraDelegate: CameraPresenter = CameraPresenter(
        this,
        { viewModel.cameraState },
        { viewModel.androidUtils },
        {
            CameraConfiguration(
                CameraConfig(),
                CameraDependencies(viewModel.isCameraEnabled, viewModel.idDocSetType)
            )
        },
        ::onCameraEvent,
        CameraOptions(null),
        { viewModel.intent(ShootPictureIntent) },
        { cameraController.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED },
        ::onPictureTaken
    )

    /**
     * Returns false when it only collapsed the sheet. With any other sheet state, or no behavior
     * yet, the base class decides.
     */
    override fun onFinishCalled(reason: FinishReason): Boolean {
        // An expanded bottom sheet is collapsed first instead of closing the screen
        if (cameraController.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            cameraController.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            return false
        }
        return super.onFinishCalled(reason)
    }

    /**
     * The view model keeps every field of the record except side, which it overwrites from saved
     * state.
     */
    private fun onPictureTaken(record: DocumentRecord) {
        viewModel.intent(GalleryResultEvent(record))
    }

    /**
     * Only CameraPictureResult is acted on; any other camera event is ignored here.
     */
    private fun onCameraEvent(event: CameraEvent) {
        when (event) {
            is CameraPictureResult -> viewModel.intent(PictureTakenIntent(event.file))
        }
    }

    override val idDocSetType: String?
        get() = viewModel.idDocSetType.value

    /**
     * Read from the presenter's analytics helper at the moment each getter is called, so the open
     * and close payloads reflect whatever it holds at those two times.
     */
    override val openPayload: Map<String, Any?>
        get() = cameraDelegate.analyticsHelper.payload

    override val closePayload: Map<String, Any?>
        get() = cameraDelegate.analyticsHelper.payload

    /**
     * TakePictureEvent is the second half of the shoot round trip started by the presenter's shoot
     * callback.
     */
    override fun handleEvent(event: ViewEvent) {
        when (event) {
            is TakePictureEvent -> {
                val cameraHolder = cameraDelegate.cameraHolder
                val cameraX = cameraHolder.cameraX
                // With no bound camera the request is dropped after logging, so no
                // CameraPictureResult follows.
                if (cameraX == null) {
                    SnsLog.local.logger.e(cameraHolder.tag, "takePicture: cameraX is null, aborting", null)
                    return
                }
                cameraX.takePicture()
            }
            is CommonEvent -> cameraDelegate.commonEventHandler.handle(event)
            else -> super.handleEvent(event)
        }
    }

    /**
     * Delegated entirely to the presenter's key handler; its result, including null, is returned
     * unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean? {
        return cameraDelegate.keyHandler.onKeyDown(keyCode, event)
    }

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        // Assumes every success state is this screen's ViewState; any other type throws
        // ClassCastException.
        handleState(state as ViewState)
    }

    private fun handleState(state: ViewState) {
        SnsLog.local.logger.d("DocCapture", "handleState: $state", null)
        // The state's content is only logged; receiving any state hides the camera progress.
        cameraDelegate.setProgress(false)
    }

    override fun provideViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SnsFragmentSelfieDocumentPickerV2Binding {
        val view = inflater.inflate(
            R.layout.sns_fragment_selfie_document_picker_v2,
            container,
            false
        )
        // Every required child view must be present, otherwise the missing id is reported
        var id = R.id.sns_camera_preview_container
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
            // The cast runs only after the preview container is found. A root that is not a
            // CoordinatorLayout fails with ClassCastException.
            val root = view as CoordinatorLayout
            id = R.id.sns_dark_overlay
            if (ViewBindings.findChildViewById<View>(view, id) != null) {
                id = R.id.sns_helper
                val helper = ViewBindings.findChildViewById<View>(view, id)
                if (helper != null) {
                    // Throws ClassCastException if the helper is not a FrameLayout. The following
                    // lookups search only inside the helper.
                    helper as FrameLayout
                    var helperId = R.id.sns_brief_details
                    if (ViewBindings.findChildViewById<LinearLayout>(helper, helperId) != null) {
                        helperId = R.id.sns_divider
                        if (ViewBindings.findChildViewById<SNSBottomSheetHandleView>(helper, helperId) != null) {
                            helperId = R.id.sns_helper_brief
                            if (ViewBindings.findChildViewById<SNSBodyTextView>(helper, helperId) != null) {
                                helperId = R.id.sns_helper_details
                                if (ViewBindings.findChildViewById<SNSBodyTextView>(helper, helperId) != null) {
                                    helperId = R.id.sns_helper_details_frame
                                    if (ViewBindings.findChildViewById<FrameLayout>(helper, helperId) != null) {
                                        helperId = R.id.sns_helper_title
                                        if (ViewBindings.findChildViewById<SNSH2TextView>(helper, helperId) != null) {
                                            helperId = R.id.sns_intro_content
                                            if (ViewBindings.findChildViewById<NestedScrollView>(helper, helperId) != null) {
                                                // Reached only when all ten checked views exist.
                                                return SnsFragmentSelfieDocumentPickerV2Binding.bind(root)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any helper child is missing; helperId holds the id that failed.
                    val resourceName = helper.resources.getResourceName(helperId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
        // Reached when the preview container, overlay or helper is missing; id holds the one that
        // failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /** The selfie camera for the document set [idDocSetType]; [galleryAvailable] offers the gallery too. */
        fun newInstance(idDocSetType: String, galleryAvailable: Boolean) = SelfieDocumentPickerFragment().apply {
            arguments = androidx.core.os.bundleOf("EXTRA_DOCUMENT_TYPE" to idDocSetType, "EXTRA_GALLERY_AVAILABLE" to galleryAvailable)
        }
    }
}
