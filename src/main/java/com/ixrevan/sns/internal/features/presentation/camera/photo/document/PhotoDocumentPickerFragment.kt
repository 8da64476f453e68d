package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider
import com.ixrevan.sns.databinding.SnsFragmentPhotoDocumentPickerBinding
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.data.model.common.DocumentResults
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import java.io.File

/**
 * The document camera: it takes a page of the document (or picks one from the gallery) and hands
 * it to the screen that opened it, under "DOCUMENT_RESULT" (or, for a multi-page capture, under
 * "DOCUMENT_RESULTS") with RESULT_OK.
 */
internal class PhotoDocumentPickerFragment :
    BaseFragment<SnsFragmentPhotoDocumentPickerBinding, BaseViewState, BaseViewModel>() {

    override val viewModel: BaseViewModel by viewModels()

    private val args get() = requireArguments()

    private val gallery = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val input = uri?.let { requireContext().contentResolver.openInputStream(it) } ?: return@registerForActivityResult
        // A PDF keeps its extension so the upload sends it as one.
        val pdf = requireContext().contentResolver.getType(uri) == "application/pdf"
        val file = File(requireContext().cacheDir, "document_${System.currentTimeMillis()}" + if (pdf) ".pdf" else ".jpg")
        input.use { file.outputStream().use { out -> it.copyTo(out) } }
        onPageTaken(file, false)
    }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentPhotoDocumentPickerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        // PDFs are offered only where the document takes them.
        binding.snsGallery.setOnClickListener {
            gallery.launch(if (args.getBoolean(ARG_PDF_ALLOWED)) "*/*" else resources.getString(R.string.sns_gallery_type))
        }
        binding.snsTakePicture.visibility = View.GONE
    }

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) = Unit

    /** The page goes up with the side, document type and country the camera was opened for. */
    private fun onPageTaken(file: File, fromCamera: Boolean) {
        val record = DocumentRecord(
            file, file, args.getString(ARG_SIDE)?.let(IdentitySide::valueOf), isFromCamera = fromCamera,
            idDocType = args.getString(ARG_DOCUMENT_TYPE), country = args.getString(ARG_COUNTRY), isCaptured = fromCamera,
        )
        val data = if (args.getBoolean(ARG_MULTI_PAGE)) bundleOf(DOCUMENT_RESULTS to DocumentResults(listOf(record)))
        else bundleOf(DOCUMENT_RESULT to record)
        viewModel.finishWithResult(Activity.RESULT_OK, data)
    }

    companion object {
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
            arguments = bundleOf(
                ARG_BACK_ONLY to cameraBackOnly, ARG_DOCUMENT_TYPE to documentType.value,
                ARG_SUB_TYPES to subTypes?.let(::ArrayList), ARG_PDF_ALLOWED to isPdfAllowed, ARG_COUNTRY to country,
                ARG_CAPTURE_MODE to captureMode, ARG_SKIP_INTRO to skipIntro,
                IdDocSetTypeProvider.ARG_ID_DOC_SET_TYPE to idDocSetType, ARG_SIDE to side?.name, ARG_MULTI_PAGE to multiPage,
            )
        }
    }
}
