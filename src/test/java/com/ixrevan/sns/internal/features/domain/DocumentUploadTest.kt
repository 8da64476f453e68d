package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.SdkDataLayer
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.UploadFailure
import com.ixrevan.sns.internal.features.data.model.common.UploadSuccess
import com.ixrevan.sns.internal.features.domain.documents.UploadState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The capture base's upload of a document's pages, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DocumentUploadTest {
    private val sdk = SdkDataLayer()

    @After
    fun tearDown() = sdk.close()

    @Test
    fun eachPageGoesUpWithItsSideTypeAndCountryTheLastStateIsFinishedAndAPageWithoutFileFails() = runBlocking {
        // Robolectric gives the app a real cache directory on the host file system.
        val cache = RuntimeEnvironment.getApplication().cacheDir
        // The front has 4000 bytes of 1 and the back 3000 bytes of 2, so the two pages differ.
        val front = File(cache, "front.jpg").apply { writeBytes(ByteArray(4000) { 1 }) }
        val back = File(cache, "back.jpg").apply { writeBytes(ByteArray(3000) { 2 }) }
        // Keyed by file. Each callback overwrites the entry, so the map ends with only the last
        // state per file.
        val states = mutableMapOf<File?, UploadState>()
        // The use case is called like a function, so it defines invoke.
        val upload = CountryPrefillUseCase(sdk.applicant).apply {
            callback = object : UploadCallback {
                override fun onStateChanged(document: DocumentRecord, state: UploadState, total: Int) { states[document.file] = state }
            }
        }
        val document = Document(DocumentType("IDENTITY"), null)
        // Each record gets the same file as both of its first two arguments, a side and the
        // ID_CARD type.
        val pages = listOf(DocumentRecord(front, front, IdentitySide.Front, idDocType = "ID_CARD"), DocumentRecord(back, back, IdentitySide.Back, idDocType = "ID_CARD"))

        // parallel = false sends the pages one at a time. The country "DEU" is passed with the
        // document.
        val result = upload(DocumentCallback(document, "DEU", pages, parallel = false, uploadImmediately = false))
        // UploadSuccess holds one entry per page: 2.
        assertEquals(2, (result as UploadSuccess).value.size)
        val sent = sdk.backend.images.values.map { it.metadata }
        // Metadata values are JSON, so toString keeps the quotes that trim removes. The list
        // assertion checks order as well as content.
        assertEquals(listOf("FRONT_SIDE", "BACK_SIDE"), sent.map { it["idDocSubType"].toString().trim('"') })
        // Both pages map to the single entry ID_CARD/DEU, so each carried the type and country.
        assertEquals(setOf("ID_CARD/DEU"), sent.map { "${it["idDocType"]}/${it["country"]}".replace("\"", "") }.toSet())
        // Each file's last reported state is FINISHED.
        assertEquals(mapOf<File?, UploadState>(front to UploadState.FINISHED, back to UploadState.FINISHED), states)
        // Progress is 100 once every page is finished.
        assertEquals(100, upload.overallProgress())

        // A record with a null file yields UploadFailure, even in parallel mode.
        assertTrue(upload(DocumentCallback(document, "DEU", listOf(DocumentRecord(null)), parallel = true, uploadImmediately = false)) is UploadFailure)
    }
}
