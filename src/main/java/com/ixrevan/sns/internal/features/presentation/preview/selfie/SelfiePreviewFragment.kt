/*
 * Ties the selfie preview layout to SelfiePreviewViewModel: the view model fires
 * ShowSelfiePickerAction, handleEvent opens the picker for a result under PICKER, and the listener
 * set in onCreate hands the returned record's file to onSelfiePicked. The picker's request and the
 * listener must use the same key, or picks never arrive. Each success state sets the four texts
 * and, once content is shown, puts the file in either the video view or the image view.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.databinding.SnsFragmentSelfiePreviewBinding
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.presentation.camera.photo.selfie.SelfieDocumentPickerFragment
import com.ixrevan.sns.internal.features.presentation.camera.photo.selfie.SelfieGalleryFragment

/**
 * The selfie step's screen (see [SelfiePreviewViewModel]): the picked photo or video with accept
 * and retake; the picker is the selfie camera ([SelfieDocumentPickerFragment]) for a photo, the
 * gallery ([SelfieGalleryFragment]) for a video.
 */
internal class SelfiePreviewFragment : BaseFragment<SnsFragmentSelfiePreviewBinding, BaseViewState, SelfiePreviewViewModel>() {

    /**
     * Resolved once, on first read, and shared by the store provider and the extras provider, so
     * the view model is kept and created against one owner; NONE means the lazy does no locking.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, SelfieStoreOwnerProvider(SelfieFlowProvider(this)))
    override val viewModel: SelfiePreviewViewModel by viewModelLazy(SelfieViewModelStoreProvider(storeOwner), SelfieCreationExtrasProvider(storeOwner)) {
        // The !! throws if the fragment was built without ARG_DOCUMENT; the full arguments go
        // along too, carrying the videoRequired flag.
        SelfiePreviewViewModelFactory(requireArguments().getParcelable(ARG_DOCUMENT)!!, this, serviceLocator, arguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle and set in onCreate, so a pick returned while the
        // picker covered the screen is delivered once this fragment starts again; any code but
        // RESULT_OK, or a record without a file, changes nothing.
        parentFragmentManager.setFragmentResultListener(PICKER, this) { _, result ->
            if (result.getInt(RESULT_CODE) == Activity.RESULT_OK) viewModel.onSelfiePicked(result.getParcelable<DocumentRecord>(RESULT_DATA)?.file)
        }
    }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentSelfiePreviewBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        binding.snsContinue.setOnClickListener { viewModel.upload() }
        // Retake goes back through the view model, which fires ShowSelfiePickerAction to
        // handleEvent below.
        binding.snsRetake.setOnClickListener { viewModel.showPicker() }
    }

    override fun handleEvent(event: ViewEvent) {
        if (event !is ShowSelfiePickerAction) return super.handleEvent(event)
        // A photo selfie is taken with the selfie camera (which offers the gallery too), a video one picked from the gallery.
        val picker = if (event.params.type == "enabled") SelfieGalleryFragment.newInstance(event.params.idDocSetType, true)
        else SelfieDocumentPickerFragment.newInstance(event.params.idDocSetType, true)
        navigateTo(picker.forResult(PICKER), PICKER)
    }

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        val binding = viewBinding ?: return
        // Throws ClassCastException for any state other than ViewState.
        state as ViewState
        binding.snsTitle.text = state.title
        binding.snsSubtitle.text = state.subtitle
        binding.snsContinue.text = state.buttonPositive
        binding.snsRetake.text = state.buttonNegative
        binding.snsContinue.visibility = if (state.showContent) View.VISIBLE else View.GONE
        // Until content is shown the file is ignored, so both media views stay hidden.
        val file = state.videoFile?.takeIf { state.showContent }
        // A recording plays in the video view, a photo shows in the image view.
        val video = file != null && file.extension == "mp4"
        binding.snsVideo.visibility = if (video) View.VISIBLE else View.GONE
        binding.snsImage.visibility = if (file != null && !video) View.VISIBLE else View.GONE
        // For example selfie.mp4 plays and selfie.jpg is decoded; the extension check is
        // case-sensitive, and a null file or an undecodable image leaves the image view empty.
        if (video) binding.snsVideo.setVideoPath(file!!.path)
        else binding.snsImage.setImageBitmap(file?.let { BitmapFactory.decodeFile(it.path) })
    }

    companion object {
        const val ARG_DOCUMENT = "ARG_DOCUMENT"
        private const val PICKER = "selfie_picker"

        fun newInstance(document: Document, videoRequired: String?) = SelfiePreviewFragment().apply {
            arguments = bundleOf(ARG_DOCUMENT to document, SelfiePreviewViewModel.ARG_VIDEO_REQUIRED to videoRequired)
        }
    }
}
