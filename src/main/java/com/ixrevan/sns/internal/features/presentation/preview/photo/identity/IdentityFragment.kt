package com.ixrevan.sns.internal.features.presentation.preview.photo.identity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.presentation.camera.photo.CameraFragment
import com.ixrevan.sns.internal.features.presentation.preview.photo.DocumentFragment
import kotlinx.coroutines.launch

/**
 * The identity step's screen: on start the document selector opens; the document chosen there is
 * taken side by side, previewed and uploaded.
 */
internal class IdentityFragment : DocumentFragment<IdentityPhotoPreviewStep>() {

    private val document: Document? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let { getParcelableCompat(it, ARGS_DOCUMENT, Document::class.java, null) }
    }

    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, IdentityViewModelStoreOwnerLambda(IdentityFragmentLambda(this)))
    override val viewModel: IdentityPhotoPreviewStep by viewModelLazy(IdentityViewModelStoreLambda(storeOwner), IdentityCreationExtrasLambda(storeOwner)) {
        IdentityViewModelFactory(document, this, serviceLocator, arguments)
    }

    override val idDocSetType: String get() = document!!.type.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selector's choice ("country", "idDocType") sets the document taken.
        parentFragmentManager.setFragmentResultListener(SELECTOR, this) { _, result ->
            val type = result.getString("idDocType")
            if (result.getInt(RESULT_CODE) == Activity.RESULT_OK && type != null) {
                lifecycleScope.launch { viewModel.viewModel.openDocumentSelection(result.getString("country"), type) }
            }
        }
    }

    override fun handleEvent(event: ViewEvent) {
        if (event is SelectorRequest) {
            navigateTo(CameraFragment.newInstance(event.documentType, event.prefillCountry).forResult(SELECTOR), SELECTOR)
        } else super.handleEvent(event)
    }

    companion object {
        private const val SELECTOR = "sns_document_selector"
        const val ARGS_DOCUMENT = "ARGS_DOCUMENT"

        fun newInstance(document: Document) = IdentityFragment().apply { arguments = bundleOf(ARGS_DOCUMENT to document) }
    }
}
