package com.ixrevan.sns.internal.features.domain.documents

import com.ixrevan.sns.internal.core.domain.ConfigHolder
import com.ixrevan.sns.internal.features.presentation.preview.photo.identity.IdentityPhotoViewModel

/** The submission of an identity document: its capture and the texts it is shown with. */
internal class DocumentSubmitUseCase(val viewModel: IdentityPhotoViewModel, val configHolder: ConfigHolder)

/** The document types of a document's preview, with the texts they are shown with. */
internal class DocumentTypeUseCase(val configHolder: ConfigHolder)

/** The host's preferred document, checked against the session: its country, type and sideness. */
data class DocumentDefinitionResult(val country: String?, val idDocType: String, val sideness: DocumentSideness)
