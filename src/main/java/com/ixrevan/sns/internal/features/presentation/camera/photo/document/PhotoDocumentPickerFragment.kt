/*
 * Runs a one-shot page capture. The fragment's arguments become the view model's saved state, and
 * the document type, side and country are read from there. A CameraPresenter drives the camera and
 * calls back into the fragment and the view model. A camera shot, or a record handed to the
 * presenter's last callback, goes to PickerViewModel.onPageTaken, which stamps it with the saved
 * side, type and country and finishes with RESULT_OK. The title over the camera is derived from
 * the CameraHelper's states.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider
import com.ixrevan.sns.databinding.SnsFragmentPhotoDocumentPickerBinding
import com.ixrevan.sns.internal.core.presentation.android.PermissionController
import com.ixrevan.sns.internal.core.presentation.camera.CameraPictureResult
import com.ixrevan.sns.internal.core.presentation.helper.camera.BriefDetails
import com.ixrevan.sns.internal.core.presentation.helper.camera.Intro
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.data.model.common.DocumentResults
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.camera.CameraConfig
import com.ixrevan.sns.internal.features.presentation.camera.CameraConfiguration
import com.ixrevan.sns.internal.features.presentation.camera.CameraDependencies
import com.ixrevan.sns.internal.features.presentation.camera.CameraHelper
import com.ixrevan.sns.internal.features.presentation.camera.CameraOptions
import com.ixrevan.sns.internal.features.presentation.camera.CameraPresenter
import com.ixrevan.sns.internal.features.presentation.camera.CameraStateHolder
import com.ixrevan.sns.internal.features.presentation.camera.TitleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.camera.core.CameraSelector

/**
 * The document camera: it takes a page of the document with the back camera (or picks one from
 * the gallery; without a camera the gallery opens at once) and hands it to the screen that opened
 * it, under "DOCUMENT_RESULT" (or, for a multi-page capture, under "DOCUMENT_RESULTS") with RESULT_OK.
 */
internal class PhotoDocumentPickerFragment :
    BaseFragment<SnsFragmentPhotoDocumentPickerBinding, BaseViewState, PhotoDocumentPickerFragment.PickerViewModel>() {

    /**
     * The fragment's arguments are the factory's default arguments, so the SavedStateHandle starts
     * out holding every key newInstance wrote. This is how the view model reads the type, side,
     * country and multi-page flag without seeing the fragment.
     */
    override val viewModel: PickerViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this@PhotoDocumentPickerFragment, arguments) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                @Suppress("UNCHECKED_CAST")
                return PickerViewModel(handle, serviceLocator.commonRepository, serviceLocator.dynamicRepository) as T
            }
        }
    }

    /**
     * This is a getter rather than a stored value because the arguments are attached after
     * construction, while the presenter below is built during construction. requireArguments
     * throws if the fragment has none.
     */
    private val args get() = requireArguments()

    /**
     * The presenter gets its collaborators as lambdas, so the view model and arguments are only
     * touched when it calls them. The config callback passes LENS_FACING_BACK when ARG_BACK_ONLY
     * is true and null otherwise. A CameraPictureResult becomes a record whose two file fields
     * both point at the photo and is sent on as taken by the camera. Any other result type is
     * ignored. The record given to the last callback is sent on as not taken by the camera.
     */
    private val camera = CameraPresenter(
        this,
        { viewModel },
        { viewModel.permissions },
        {
            // The back camera where the document asks for it alone, else the lens the document implies.
            CameraConfiguration(
                CameraConfig(CameraSelector.LENS_FACING_BACK.takeIf { args.getBoolean(ARG_BACK_ONLY) }),
                CameraDependencies(true, viewModel.docType),
            )
        },
        { if (it is CameraPictureResult) viewModel.onPageTaken(DocumentRecord(it.file, it.file), true) },
        // PDFs are offered only where the document takes them.
        CameraOptions { if (args.getBoolean(ARG_PDF_ALLOWED)) "*/*" else "image/*" },
        ::shoot,
        {},
        { viewModel.onPageTaken(it, false) },
    )

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentPhotoDocumentPickerBinding.inflate(inflater, container, false)

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) = Unit

    /**
     * Key presses go to the presenter's key handler, and its answer, null included, is returned as
     * is.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean? = camera.keyHandler.onKeyDown(keyCode, event)

    /** Takes the picture where the camera is bound; the shutter waits until the photo is saved. */
    private fun shoot() {
        // With no camera bound there is nothing to shoot, so the call returns before any progress
        // is shown.
        val cameraX = camera.cameraHolder.cameraX ?: return
        camera.setProgress(true)
        cameraX.takePicture()
    }

    /**
     * The page with the side, document type and country the camera was opened for (all kept in
     * saved state), and the helper's title for the screen.
     */
    class PickerViewModel(
        private val handle: SavedStateHandle,
        commonRepository: CommonRepository,
        dynamicRepository: DynamicRepository,
    ) : BaseViewModel2(commonRepository, dynamicRepository), CameraStateHolder {

        /**
         * This is read once at construction; orEmpty keeps a missing type from failing here.
         */
        val docType: DocumentType = DocumentType(handle.get<String>(ARG_DOCUMENT_TYPE).orEmpty())
        val permissions = PermissionController(handle)

        /**
         * The side arrives as an enum name and is turned back with IdentitySide.valueOf, which
         * throws for a name that isn't a constant; a missing side stays null. onPageTaken later
         * reads CameraHelper.CURRENT_SIDE from the same handle, not ARG_SIDE.
         */
        internal val cameraHelper = CameraHelper(this, handle, "Document", dynamicRepository, docType,
            handle.get<String>(ARG_SIDE)?.let(IdentitySide::valueOf), handle.get<String>(ARG_COUNTRY))

        /**
         * Only Intro and BriefDetails give a title. Intro's title comes from its instructions map
         * under "title" and is dropped unless it is a String. Collection starts on the first
         * subscriber, and until then the state is TitleState(null).
         */
        private val title: StateFlow<TitleState> = cameraHelper.states.map { state ->
            TitleState(when (state) { is Intro -> state.instuctionsData["title"] as? String; is BriefDetails -> state.title; else -> null })
        }.stateIn(viewModelScope, SharingStarted.Lazily, TitleState(null))

        override fun getState(): StateFlow<TitleState> = title

        override val documentType: String get() = docType.value

        override fun buildViewStateFlow(data: ApplicantData): Flow<BaseViewState?> = emptyFlow()

        /**
         * fromCamera fills both isFromCamera and isCaptured: a camera shot gives true and true,
         * and any other page gives false and false.
         */
        fun onPageTaken(page: DocumentRecord, fromCamera: Boolean) {
            val record = page.copy(side = handle.get<IdentitySide>(CameraHelper.CURRENT_SIDE), isFromCamera = fromCamera,
                idDocType = docType.value, country = handle.get<String>(ARG_COUNTRY), isCaptured = fromCamera)
            // Only an explicit true flag counts. With it, the page goes out as a one-element
            // DocumentResults under DOCUMENT_RESULTS. False or a missing flag sends the bare
            // record under DOCUMENT_RESULT, so the caller must read the key matching the flag it
            // passed.
            finishWithResult(Activity.RESULT_OK, if (handle.get<Boolean>(ARG_MULTI_PAGE) == true) bundleOf(DOCUMENT_RESULTS to DocumentResults(listOf(record)))
                else bundleOf(DOCUMENT_RESULT to record))
        }
    }

    companion object {
        /**
         * These are the result bundle's keys; the ARG_ constants are the argument and saved-state
         * keys.
         */
        const val DOCUMENT_RESULT = "DOCUMENT_RESULT"
        const val DOCUMENT_RESULTS = "DOCUMENT_RESULTS"
        private const val ARG_BACK_ONLY = "EXTRA_CAMERA_BACK_ONLY"
        private const val ARG_DOCUMENT_TYPE = "EXTRA_DOCUMENT_TYPE"
        private const val ARG_SUB_TYPES = "EXTRA_SUB_TYPES"
        private const val ARG_PDF_ALLOWED = "EXTRA_PDF_ALLOWED"
        private const val ARG_COUNTRY = "EXTRA_COUNTRY_CODE"
        private const val ARG_CAPTURE_MODE = "EXTRA_CAPTURE_MODE"
        private const val ARG_SKIP_INTRO = "EXTRA_SKIP_INTRO"
        private const val ARG_SIDE = "EXTRA_SIDE"
        private const val ARG_MULTI_PAGE = "EXTRA_MULTI_PAGE"

        /**
         * The camera for a page of [documentType]: [cameraBackOnly] keeps to the back camera,
         * [side] is the side the page is of (null for a one-sided document), and [multiPage]
         * sends the pages back as one batch.
         */
        fun newInstance(
            cameraBackOnly: Boolean,
            documentType: DocumentType,
            subTypes: List<String>?,
            isPdfAllowed: Boolean,
            country: String?,
            captureMode: String?,
            skipIntro: Boolean,
            idDocSetType: String?,
            side: IdentitySide?,
            multiPage: Boolean,
        ) = PhotoDocumentPickerFragment().apply {
            // The type is stored as its string value and the side as its enum name, matching how
            // the view model reads them back. The document set type uses IdDocSetTypeProvider's
            // key.
            arguments = bundleOf(
                ARG_BACK_ONLY to cameraBackOnly, ARG_DOCUMENT_TYPE to documentType.value,
                ARG_SUB_TYPES to subTypes?.let(::ArrayList), ARG_PDF_ALLOWED to isPdfAllowed, ARG_COUNTRY to country,
                ARG_CAPTURE_MODE to captureMode, ARG_SKIP_INTRO to skipIntro,
                IdDocSetTypeProvider.ARG_ID_DOC_SET_TYPE to idDocSetType, ARG_SIDE to side?.name, ARG_MULTI_PAGE to multiPage,
            )
        }
    }
}
