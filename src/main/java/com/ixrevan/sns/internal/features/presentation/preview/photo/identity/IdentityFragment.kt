/*
 * Hosts the identity step and routes between the document selector and the eKYC screen. A
 * SelectorRequest opens CameraFragment for a result under SELECTOR. The listener set in
 * onViewCreated reads that result. A chosen document type goes to the step's capture view model,
 * and a chosen source goes to sourceSelection. OpenEkycRequest opens EkycFragment with the set
 * type, country and source. newInstance stores the document under ARGS_DOCUMENT, where the lazy
 * document reads it back.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider.Companion.ARG_ID_DOC_SET_TYPE
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.presentation.camera.photo.CameraFragment
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.EkycFragment
import com.ixrevan.sns.internal.features.presentation.preview.photo.DocumentFragment
import kotlinx.coroutines.launch

/**
 * The identity step's screen: on start the document selector opens; the document chosen there is
 * taken side by side, previewed and uploaded; an eKYC source chosen there opens the eKYC screen on it.
 */
internal class IdentityFragment : DocumentFragment<IdentityPhotoPreviewStep>() {

    private val document: Document? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let { getParcelableCompat(it, ARGS_DOCUMENT, Document::class.java, null) }
    }

    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, IdentityViewModelStoreOwnerLambda(IdentityFragmentLambda(this)))
    override val viewModel: IdentityPhotoPreviewStep by viewModelLazy(IdentityViewModelStoreLambda(storeOwner), IdentityCreationExtrasLambda(storeOwner)) {
        IdentityViewModelFactory(document, this, serviceLocator, arguments)
    }

    /**
     * Throws if the fragment was not created with a document, for example without newInstance.
     */
    override val idDocSetType: String get() = document!!.type.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selector's choice ("country", "idDocType") sets the document taken; a source ("ekycSourceId") goes to the step.
        parentFragmentManager.setFragmentResultListener(SELECTOR, this) { _, result ->
            val type = result.getString("idDocType")
            val source = result.getString("ekycSourceId")
            // The type wins: when both a type and a source come back, only the type is used, and
            // any result that is not RESULT_OK does nothing.
            if (result.getInt(RESULT_CODE) == Activity.RESULT_OK && type != null) {
                lifecycleScope.launch { viewModel.viewModel.openDocumentSelection(result.getString("country"), type) }
            } else if (result.getInt(RESULT_CODE) == Activity.RESULT_OK && source != null) {
                // A missing country is passed as an empty string here, but as null in the type
                // branch.
                lifecycleScope.launch { sourceSelection(viewModel, result.getString("country").orEmpty(), source) }
            }
        }
    }

    override fun handleEvent(event: ViewEvent) {
        when (event) {
            is SelectorRequest -> navigateTo(CameraFragment.newInstance(event.documentType, event.prefillCountry).forResult(SELECTOR), SELECTOR)
            // The eKYC screen of the step's set, on the country and source chosen.
            is OpenEkycRequest -> navigateTo(EkycFragment().apply {
                // The eKYC screen gets the set type, the country key and the source id from the
                // request.
                arguments = bundleOf(ARG_ID_DOC_SET_TYPE to event.document.type.value, "ekyc_country" to event.countryKey, "ekyc_source_id" to event.sourceId)
            }, "ekyc")
            else -> super.handleEvent(event)
        }
    }

    companion object {
        private const val SELECTOR = "sns_document_selector"
        const val ARGS_DOCUMENT = "ARGS_DOCUMENT"

        /**
         * The document is stored under ARGS_DOCUMENT, the key the lazy document reads.
         */
        fun newInstance(document: Document) = IdentityFragment().apply { arguments = bundleOf(ARGS_DOCUMENT to document) }
    }
}
