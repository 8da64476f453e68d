/*
 * Builds its view model from the File in the "file" argument, wrapped in DocumentsUseCase. The
 * view model emits NormalPreviewState or ErrorPreviewState depending on whether the bitmap
 * decodes, and each state is rendered into the image, error and button views. Both buttons leave
 * through finishWithResult, so the caller gets either the file back or a cancel.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.databinding.SnsFragmentSimplePreviewBinding
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUseCase
import java.io.File

/**
 * The plain preview of a photo ("file"): continue accepts it (RESULT_OK), retake asks for another
 * (RESULT_CANCELED); a photo that can't be decoded shows its error and only retake.
 */
internal class SimplePreviewFragment : BaseFragment<SnsFragmentSimplePreviewBinding, BaseViewState, SimplePreviewViewModel>() {

    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, SimplePreviewStoreOwnerProvider(SimplePreviewViewModelSupplier(this)))
    override val viewModel: SimplePreviewViewModel by viewModelLazy(SimplePreviewViewModelStoreProvider(storeOwner), SimplePreviewCreationExtrasProvider(storeOwner)) {
        // The cast fails if the argument is missing or is not a File, so the fragment has to come
        // from newInstance.
        SimplePreviewViewModelFactory(DocumentsUseCase(requireArguments().getSerializable(ARG_FILE) as File), this, arguments, serviceLocator)
    }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentSimplePreviewBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        // The accepted result carries the same File under the same key it arrived with.
        binding.snsContinue.setOnClickListener { viewModel.finishWithResult(Activity.RESULT_OK, bundleOf(ARG_FILE to requireArguments().getSerializable(ARG_FILE))) }
        binding.snsRetake.setOnClickListener { viewModel.finishWithResult(Activity.RESULT_CANCELED) }
    }

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        val binding = viewBinding ?: return
        // States other than these two are ignored.
        when (state) {
            is NormalPreviewState -> {
                binding.snsImage.setImageBitmap(state.bitmap)
                binding.snsContinue.text = state.continueButton
                binding.snsRetake.text = state.retakeButton
            }
            is ErrorPreviewState -> {
                // With the image and continue hidden, retake is the only way on, and it returns
                // RESULT_CANCELED.
                binding.snsImage.visibility = View.GONE
                binding.snsContinue.visibility = View.GONE
                binding.snsError.visibility = View.VISIBLE
                binding.snsError.text = state.text
                binding.snsRetake.text = state.retakeButton
            }
        }
    }

    companion object {
        const val ARG_FILE = "file"

        /**
         * The File goes in as a Serializable, which is the form the view model factory reads back.
         */
        fun newInstance(file: File) = SimplePreviewFragment().apply { arguments = bundleOf(ARG_FILE to file) }
    }
}
