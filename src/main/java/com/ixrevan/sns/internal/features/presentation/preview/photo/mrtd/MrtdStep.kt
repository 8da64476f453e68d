package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import androidx.fragment.app.Fragment
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdDataCollector
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdVerifier
import kotlinx.coroutines.runBlocking

/**
 * The NFC screen for a document step whose uploaded pages the server asks to read over NFC, from
 * the applicant and config the SDK holds; null when it asks for none, or when the device can't
 * read (that is reported to the server).
 */
internal fun mrtdScreenFor(idDocSetType: String): Fragment? = runBlocking {
    val container = SdkHolder.container ?: return@runBlocking null
    val applicant = container.dynamicRepository.loadApplicant(false).data ?: return@runBlocking null
    val document = Document(DocumentType(idDocSetType), null)
    val documentSet = applicant.getDocument(document.type) ?: return@runBlocking null
    val nfcDocuments = ArrayList(applicant.nfc[idDocSetType]?.documents.orEmpty())
    val access = MrtdDataCollector(container).readMrtdData(document, documentSet, nfcDocuments).getOrNull() ?: return@runBlocking null
    if (MrtdVerifier(container).verifyAndSend(access)) null else MrtdScreen.newInstance(access)
}
