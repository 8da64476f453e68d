package com.ixrevan.sns.internal.features.presentation.preview.photo.common

import androidx.fragment.app.viewModels
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.presentation.preview.photo.DocumentFragment

/** The preview step's screen of a document other than an identity document. */
internal class PhotoPreviewFragment : DocumentFragment<PhotoPreviewViewModel>() {

    private val document: Document? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let { getParcelableCompat(it, "ARGS_DOCUMENT", Document::class.java, null) }
    }

    override val viewModel: PhotoPreviewViewModel by viewModels {
        PhotoPreviewViewModelFactory(document, this, serviceLocator, arguments)
    }

    override val idDocSetType: String get() = document!!.type.value
}
