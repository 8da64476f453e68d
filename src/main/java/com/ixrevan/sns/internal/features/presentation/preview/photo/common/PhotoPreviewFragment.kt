/*
 * Hosts the preview step for documents other than identity documents. The Document is read from
 * the "ARGS_DOCUMENT" argument. PhotoPreviewViewModelFactory builds the view model from it, the
 * fragment, the service locator and the arguments.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.common

import com.ixrevan.sns.core.presentation.base.viewModelLazy
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.presentation.preview.photo.DocumentFragment

/** The preview step's screen of a document other than an identity document. */
internal class PhotoPreviewFragment : DocumentFragment<PhotoPreviewViewModel>() {

    /**
     * Null when there are no arguments or no document under that key.
     */
    private val document: Document? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let { getParcelableCompat(it, "ARGS_DOCUMENT", Document::class.java, null) }
    }

    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerLambda(FragmentProviderLambda(this)))
    override val viewModel: PhotoPreviewViewModel by viewModelLazy(ViewModelStoreLambda(storeOwner), CreationExtrasLambda(storeOwner)) {
        PhotoPreviewViewModelFactory(document, this, serviceLocator, arguments)
    }

    /**
     * Throws if the arguments carried no document.
     */
    override val idDocSetType: String get() = document!!.type.value
}
