/*
 * Opens the gallery for a selfie image or video the first time the view is created, copies the
 * chosen content into the app's cache and sends it to the view model as a GalleryResultEvent. A
 * cancelled pick, or a failed read or copy, goes to onNothingPicked instead. EXTRA_VIDEO picks
 * both the MIME filter and the cached file's extension.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.databinding.SnsFragmentSelfieGalleryBinding
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import java.io.File

/**
 * The selfie picker without a camera: it opens the gallery at once (for a video where the step
 * records one) and hands the picked file, copied to the cache, to [SelfieGalleryViewModel].
 */
internal class SelfieGalleryFragment : BaseFragment<SnsFragmentSelfieGalleryBinding, BaseViewState, SelfieGalleryViewModel>() {

    /**
     * This is built on first use without locking; the store provider and the creation extras below
     * both come from this one owner.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, FragmentStoreOwnerProvider(FragmentProvider(this)))
    override val viewModel: SelfieGalleryViewModel by viewModelLazy(FragmentViewModelStoreProvider(storeOwner), FragmentCreationExtrasProvider(storeOwner)) {
        SelfieGalleryViewModelFactory(this, serviceLocator, arguments)
    }

    private val video get() = requireArguments().getBoolean(EXTRA_VIDEO)

    /**
     * The launcher is registered while the fragment is constructed, as the Activity Result API
     * requires. A null Uri, an exception from openInputStream or a null stream all end in
     * onNothingPicked.
     */
    private val gallery = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        // A file the provider refuses or that can't be copied counts as nothing picked.
        val input = uri?.let { runCatching { requireContext().contentResolver.openInputStream(it) }.getOrNull() } ?: return@registerForActivityResult viewModel.onNothingPicked()
        // The name carries the current time in milliseconds, as in selfie_1700000000000.jpg, so
        // picks made at different milliseconds get different files.
        val file = File(requireContext().cacheDir, "selfie_${System.currentTimeMillis()}" + if (video) ".mp4" else ".jpg")
        if (runCatching { input.use { file.outputStream().use { out -> it.copyTo(out) } } }.isFailure) return@registerForActivityResult viewModel.onNothingPicked()
        viewModel.intent(GalleryResultEvent(DocumentRecord(file, file)))
    }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentSelfieGalleryBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This launches only on first creation. After re-creation the launcher is registered again
        // and the pending result comes back to it, so launching again would open a second picker.
        if (savedInstanceState == null) gallery.launch(if (video) "video/*" else "image/*")
    }

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) = Unit

    companion object {
        const val EXTRA_VIDEO = "EXTRA_VIDEO"

        fun newInstance(idDocSetType: String, video: Boolean) = SelfieGalleryFragment().apply {
            arguments = bundleOf("EXTRA_DOCUMENT_TYPE" to idDocSetType, "EXTRA_GALLERY_AVAILABLE" to true, EXTRA_VIDEO to video)
        }
    }
}
