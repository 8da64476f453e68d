package com.ixrevan.sns.internal.features.presentation.preview.photo.common

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.internal.core.domain.ConfigHolder
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.DocumentRepository
import com.ixrevan.sns.internal.features.domain.documents.DocumentTypeUseCase
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdVerifier
import com.ixrevan.sns.internal.features.presentation.preview.photo.DocumentPreviewStep
import com.ixrevan.sns.internal.features.presentation.utils.DocCaptureViewModel

/** The preview step of a document other than an identity document: its pages as taken. */
internal class PhotoPreviewViewModel(
    document: Document,
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    configHolder: ConfigHolder,
    documentRepository: DocumentRepository,
    mrtdVerifier: MrtdVerifier,
    docCaptureViewModel: DocCaptureViewModel,
    documentTypeUseCase: DocumentTypeUseCase,
) : DocumentPreviewStep(document, savedStateHandle, commonRepository, dynamicRepository, configHolder, docCaptureViewModel,
    documentTypeUseCase, documentRepository, mrtdVerifier)
