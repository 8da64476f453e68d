/*
 * Keeps the pages a user picked or photographed for one document and drives their capture, preview
 * and upload. Initialisation through initPhotoPicker or initForCamera reads the applicant to set
 * seamless mode, document type, country and sideness, and loadApplicant then fetches the config.
 * showCamera turns that state into a camera or intro event. Picks arrive through onPickerResult,
 * onPickerResults or onForwardedResults, are merged into pickerResults, decoded by loadBitmaps and
 * handed to the listener, which each call casts to DocumentPickerListener. uploadDocuments rotates
 * the files and sends the pages, and processResult maps the reply to an outcome event; page list,
 * orientations, country and type go through SavedStateProperty delegates over savedState, and
 * sides are shared through sideStateHolder.
 */
package com.ixrevan.sns.internal.features.presentation.utils

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.internal.core.analytics.AnalyticsHolder
import com.ixrevan.sns.internal.core.analytics.GlobalStatePayload
import com.ixrevan.sns.internal.core.common.DeviceInfoProvider
import com.ixrevan.sns.internal.core.common.PdfDecoder
import com.ixrevan.sns.internal.core.common.decodeSampledBitmap
import com.ixrevan.sns.internal.core.presentation.intro.IntroScene
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.model.common.ConfigResult
import com.ixrevan.sns.internal.features.data.model.common.documentConfig
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.CompositeDocumentPickerResult
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.IntroParams
import com.ixrevan.sns.internal.features.data.model.common.AccessMode
import com.ixrevan.sns.internal.features.data.model.common.UploadFailure
import com.ixrevan.sns.internal.features.data.model.common.UploadSuccess
import com.ixrevan.sns.internal.features.data.model.common.VideoRequiredType
import com.ixrevan.sns.internal.features.data.model.common.isDocumentTypeAllowed
import com.ixrevan.sns.internal.features.data.model.common.isDocumentTypeInConfig
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.CountryPrefillUseCase
import com.ixrevan.sns.internal.features.domain.DocumentCallback
import com.ixrevan.sns.internal.features.domain.DocumentRepository
import com.ixrevan.sns.internal.features.domain.ImageOrientationFixer
import com.ixrevan.sns.internal.features.domain.SidenessResolver
import com.ixrevan.sns.internal.features.domain.UploadCallback
import com.ixrevan.sns.internal.features.domain.UploadResult
import com.ixrevan.sns.internal.features.domain.documents.DocumentCaptureParams
import com.ixrevan.sns.internal.features.domain.documents.DocumentMeta
import com.ixrevan.sns.internal.features.domain.documents.DocumentSideness
import com.ixrevan.sns.internal.features.domain.documents.DocumentTypeChanged
import com.ixrevan.sns.internal.features.domain.documents.DocumentUploaded
import com.ixrevan.sns.internal.features.domain.documents.MrtdSeedReady
import com.ixrevan.sns.internal.features.domain.documents.NfcError
import com.ixrevan.sns.internal.features.domain.documents.ShowCombinedCamera
import com.ixrevan.sns.internal.features.domain.documents.ShowDocumentCamera
import com.ixrevan.sns.internal.features.domain.documents.ShowIntro
import com.ixrevan.sns.internal.features.domain.documents.UploadWarnings
import com.ixrevan.sns.internal.features.domain.hasWarnings
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdDataCollector
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdErrorMapper
import com.ixrevan.sns.internal.features.domain.utils.AppLogger
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.DocCaptureLog
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.log.LoggerType
import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.log.logTag
import com.ixrevan.sns.internal.log.withTypes
import com.ixrevan.sns.internal.log.defaultLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Collections
import java.util.LinkedHashMap

/**
 * Every repository call casts repository to DynamicDataRepository, so any other DynamicRepository
 * fails with ClassCastException. ioDispatcher is only handed to idUtils.rotationFor, and fileCache
 * only rotates page files before upload.
 */
internal open class DocCaptureViewModel(
    val document: Document,
    private val savedState: SavedStateHandle,
    private val repository: DynamicRepository,
    private val documentsInteractor: SidenessResolver,
    private val fileCache: ImageOrientationFixer,
    private val uploadParams: CountryPrefillUseCase,
    private val ioDispatcher: DeviceInfoProvider,
    private val uploadUseCase: DocumentRepository,
    @JvmField val resultsMapper: AppLogger,
    private val nfcUseCase: MrtdErrorMapper,
    private val mrtdUseCase: MrtdDataCollector,
    val sideStateHolder: DocumentSideState
) {

    /**
     * Set by setupSeamlessMode. When true, getSidesToCapture asks for both sides of a document
     * with unknown sideness, and uploadDocuments clears the flag it logs as parallel once an
     * IDENTITY_VIDEO page is present.
     */
    var isSeamlessMode: Boolean by SavedStateProperty(savedState, "isSeamlessMode", false, false)

    /**
     * When true, onPickerResult hands every page to the listener instead of only the new one,
     * showCamera keeps the stored orientations, and getSidesToCapture leaves its single-side path.
     */
    var acceptMultiplePages: Boolean by SavedStateProperty(savedState, "KEY_DOCUMENT_ACCEPT_MULTIPLE_PAGES", false, false)

    /**
     * Holds the last non-null composite result given to onPickerResults.
     */
    var compositePickerResults: CompositeDocumentPickerResult? by SavedStateProperty(savedState, "KEY_COMPOSITE_RESULTS", null, false)

    /**
     * Every change builds a new list and assigns it, because only assignment calls the delegate's
     * setValue; editing the returned list in place would not go through the delegate.
     */
    var pickerResults: List<DocumentRecord> by SavedStateProperty(savedState, "KEY_RESULTS", emptyList(), false)

    /**
     * Set once pages are uploaded or forwarded from an earlier step; from then on isFirstCapture
     * returns false.
     */
    var uploadPerformed: Boolean by SavedStateProperty(savedState, "KEY_UPLOAD_PERFORMED", false, false)

    /**
     * Orientation per page, keyed by the absolute path of the page's file. loadBitmaps adds
     * entries, onPhotoRotationChanged updates them, removeDocument drops them and uploadDocuments
     * applies them to the files.
     */
    internal var documentProperties: Map<String, DocumentMeta> by SavedStateProperty(savedState, "documentProperties", emptyMap(), false)

    /**
     * Null until resolveCountry or initForCamera sets it; applyDocumentTypeInfo changes it only
     * for a non-null country.
     */
    var country: String? by SavedStateProperty(savedState, "KEY_COUNTRY", null, false)

    /**
     * Falls back to "OTHER"; addPickerResult and onPickerResults stamp it on pages that carry no
     * type of their own.
     */
    var idDocType: String by SavedStateProperty(savedState, "KEY_ID_DOC_TYPE", "OTHER", false)

    /**
     * Held only in memory and null until loadApplicant gets data, so before that
     * isDocumentTypeInConfig is false and loadDocumentPages returns an empty list.
     */
    private var applicantConfig: ConfigResult? = null

    /**
     * While null, picks are still stored but no callback runs.
     */
    @JvmField
    var listener: BaseViewModel? = null

    /**
     * The == true comparison turns a missing config into false.
     */
    val isDocumentTypeInConfig: Boolean get() {
        return applicantConfig?.isDocumentTypeInConfig(document.type.value) == true
    }

    /**
     * Returns the sides the camera should still take. Example: seamless mode, DOUBLE sideness and
     * one picked Front page give [Back]; with Front and Back both picked the list is empty.
     */
    fun getSidesToCapture(): List<IdentitySide> {
        SnsLog.common.logger.d("DocCapture", "isSeamlessMode=${isSeamlessMode}", null)

        val s = sideStateHolder
        val seamless = isSeamlessMode
        val accept = acceptMultiplePages
        val res = pickerResults

        // simple path
        if (!seamless && !accept) return listOf(s.side)

        // Reached only in seamless or multi-page mode; otherwise the early return gives just the
        // current side.
        return when (s.sideness) {
            DocumentSideness.DOUBLE -> {
                val sides = listOf(IdentitySide.Front, IdentitySide.Back)
                // Skips every side already present among the picked pages.
                sides.filterNot { side -> res.any { it.side == side } }
            }
            DocumentSideness.SINGLE -> listOf(IdentitySide.Front)
            // For unknown sideness the checks run in order: seamless mode asks for both sides, a
            // document without sideness for Front, multi-page mode for the current side.
            DocumentSideness.UNKNOWN -> when {
                seamless -> listOf(IdentitySide.Front, IdentitySide.Back)
                s.document.hasNoSideness -> listOf(IdentitySide.Front)
                accept -> listOf(s.side)
                else -> listOf(IdentitySide.Front)
            }
        }
    }

    /**
     * The page is removed by equality, its side becomes current again so it gets retaken, its
     * orientation entry is dropped and its file is deleted in the background.
     */
    fun removeDocument(document: DocumentRecord) {
        this.pickerResults = pickerResults.toMutableList().apply { remove(document) }

        document.side?.let { setSide(it) }
        val properties = documentProperties.toMutableMap()
        properties.remove(document.file?.absolutePath)
        documentProperties = properties
        // The delete runs on GlobalScope with the IO dispatcher, so it is not cancelled with this
        // object and may finish after the method returns.
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(Dispatchers.IO, block = DeleteDocumentFileJob(document, this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /**
     * Only the stored type changes; pages already picked keep their type, unlike with
     * applyDocumentTypeInfo.
     */
    open fun setIdDocTypeInfo(idDocType: String) {
        SnsLog.common.logger.d("DocCapture", "setIdDocTypeInfo, $idDocType", null)
        this.idDocType = idDocType
    }

    /**
     * Resets the side to Front, empties the pages and re-enables submit. Files and orientation
     * entries stay in place.
     */
    open suspend fun clearPickerResults() {
        sideStateHolder.side = IdentitySide.Front
        pickerResults = pickerResults.toMutableList().apply { clear() }
        listener?.let { (it as DocumentPickerListener).setSubmitEnabled(true) }
    }

    /**
     * Deletes only each page's file, not its sourceFile; the pages stay in pickerResults.
     */
    fun deleteTempFile() {
        val files = pickerResults.mapNotNull { it.file }

        if (files.isEmpty()) return
        SnsLog.common.logger.d("DocCapture", "deleting ${files.size} files", null)

        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(Dispatchers.IO, block = DeleteFilesJob(ArrayList(files), this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /**
     * Checks run in order: a page reporting a second side or any Back page means Proceed,
     * otherwise sideness decides. Example: one Front page with DOUBLE sideness gives
     * RequestBackSide, with UNKNOWN gives Prompt.
     */
    fun getSecondSideStep(): SecondSideStep {
        // if second side is already provided
        if (pickerResults.any { it.hasSecondSide == true }) {
            return SecondSideStep.Proceed
        }

        // if a back image is already present
        if (pickerResults.any { it.side == IdentitySide.Back }) {
            return SecondSideStep.Proceed
        }

        // ask user for a second side
        return when (sideStateHolder.sideness) {
            DocumentSideness.DOUBLE -> SecondSideStep.RequestBackSide
            DocumentSideness.UNKNOWN -> SecondSideStep.Prompt
            DocumentSideness.SINGLE -> SecondSideStep.Proceed
        }
    }

    /**
     * Moves the current side to what is still missing: Front present and Back absent gives Back,
     * no Front page gives Front. The early returns leave analytics untouched when nothing changes.
     */
    fun syncSideWithPages() {
        val s = sideStateHolder
        val results = this.pickerResults
        // re-sync state
        when {
            // With both sides present the side is left as it is.
            results.any { it.side == IdentitySide.Front } -> {
                // move to second side
                if (results.any { it.side == IdentitySide.Back }) return
                if (IdentitySide.Back == s.side) return
                s.side = IdentitySide.Back
            }
            else -> {
                if (IdentitySide.Front == s.side) return
                s.side = IdentitySide.Front
            }
        }
        // Only reached when the side actually changed.
        AnalyticsHolder.globalState[GlobalStatePayload.IdDocSubType] = sideStateHolder.side.value
    }

    /**
     * Returns early for the current side, so analytics is written only on a change.
     */
    fun setSide(side: IdentitySide) {
        val s = sideStateHolder
        if (side == s.side) return
        s.side = side
        AnalyticsHolder.globalState[GlobalStatePayload.IdDocSubType] = sideStateHolder.side.value
    }

    /**
     * An index outside the list is ignored through getOrNull.
     */
    fun removeDocAt(index: Int) {
        SnsLog.common.logger.d(logTag(DocCaptureLog), "removeDocAt $index", null)
        val doc = pickerResults.getOrNull(index) ?: return
        removeDocument(doc)
    }

    /** Deletes the uploaded page of [file] at the backend. */
    suspend fun deleteUploaded(file: File) = uploadParams.delete(file)

    /**
     * Matches a page by either its processed file or its source file; only the first match is
     * removed.
     */
    fun removeDoc(file: File) {
        SnsLog.common.logger.d(logTag(DocCaptureLog), "removeDoc $file", null)
        val doc = pickerResults.firstOrNull { it.file == file || it.sourceFile == file } ?: return
        removeDocument(doc)
    }

    /**
     * Lists the document types the config holds for the current country that the applicant doesn't
     * already have. Example: config keys A and B and an applicant with type B give [A]. The list
     * is empty when the applicant or config is missing or the country has no entry.
     */
    suspend fun loadDocumentPages(): List<String> {
        val de = (repository as DynamicDataRepository).fetchApplicant(false)
        val applicant = de.data
        if (applicant == null) {
            SnsLog.withTypes(arrayOf(LoggerType.KIBANA).toList()).e(logTag(this), "applicant null!")
            return emptyList()
        }

        val docsList = applicant.getIdentityTypes(document.type).map { it.value }

        // A config entry that isn't a map counts as missing; non-string keys are dropped below.
        val documentConfig = applicantConfig?.documentConfig?.get(country) as? Map<*, *>

        return documentConfig?.keys?.filterIsInstance<String>()?.subtract(docsList.toSet())?.toList() ?: emptyList()
    }

    /**
     * A page without a side matches every page. Example: with pages on Front and Back, a new page
     * whose side is null matches both.
     */
    fun isSameSide(document: DocumentRecord, doc: DocumentRecord): Boolean {
        return doc.side == document.side || doc.side == null || document.side == null
    }

    /**
     * Unless the document has no sideness, the new page replaces every page on its side, so each
     * side keeps one page; a page lacking a type gets idDocType.
     */
    fun addPickerResult(result: DocumentRecord) {
        val filtered = pickerResults.toMutableList()

        if (!document.hasNoSideness) {
            filtered.removeAll { isSameSide(result, it) }
        }

        if (result.idDocType == null) {
            filtered.add(result.copy(idDocType = idDocType))
        } else filtered.add(result)

        this.pickerResults = filtered
    }

    /**
     * Replaces all pages with the composite result instead of merging through addPickerResult.
     * IDENTITY_VIDEO pages keep that type and every other page takes idDocType; only image pages
     * are decoded and passed on.
     */
    suspend fun onPickerResults(documents: CompositeDocumentPickerResult?) {
        SnsLog.common.logger.d("DocCapture", "on picker results: $documents", null)
        if (documents == null) return
        compositePickerResults = documents
        documents.documents.forEach { SnsLog.common.logger.d("DocCapture", "result: $it", null) }
        pickerResults = documents.documents.map {
            val docType = if (it.idDocType == "IDENTITY_VIDEO") null else idDocType
            it.copy(idDocType = docType ?: "IDENTITY_VIDEO")
        }

        // The side is fixed to Front here, so the analytics subtype recorded is Front's value.
        val side: IdentitySide? = IdentitySide.Front
        AnalyticsHolder.globalState[GlobalStatePayload.IdDocSubType] = side?.value ?: sideStateHolder.side.value

        // Only image files are loaded for submission
        val imageResults = pickerResults.filter { it.idDocType != "IDENTITY_VIDEO" }

        val properties = loadBitmaps(imageResults)
        val listener = listener ?: return
        (listener as DocumentPickerListener).onDocumentsPicked(properties, imageResults)
    }

    /**
     * A null result means the pick was dismissed: with pages present a Back side returns to Front
     * and analytics is refreshed, and the listener learns whether any pages exist. Otherwise the
     * page is merged and decoded.
     */
    open suspend fun onPickerResult(result: DocumentRecord?) {
        SnsLog.common.logger.d("DocCapture", "on picker result: $result", null)
        if (result == null) {
            if (pickerResults.isNotEmpty()) {
                if (sideStateHolder.side == IdentitySide.Back) {
                    // reset front side here
                    sideStateHolder.side = IdentitySide.Front
                }

                AnalyticsHolder.globalState[GlobalStatePayload.IdDocSubType] = sideStateHolder.side.value
            }
            listener?.let { (it as DocumentPickerListener).onNothingPicked(pickerResults.isEmpty()) }
            return
        }
        addPickerResult(result)

        // In multi-page mode all pages are decoded and passed on, otherwise only the new one.
        val loadOutput = if (acceptMultiplePages) pickerResults else listOf(result)

        val properties = loadBitmaps(loadOutput)

        val listener = listener ?: return
        (listener as DocumentPickerListener).onDocumentsPicked(properties, loadOutput)
    }

    /**
     * Decodes a preview bitmap per page, keyed by the absolute path of its file, and records
     * orientations. PDFs go through PdfDecoder on the calling thread and other files through
     * decodeBitmapAsync on IO, both with maxSize. Pages without a file, or whose decode fails, are
     * left out of the result.
     */
    suspend fun loadBitmaps(files: List<DocumentRecord> = pickerResults, maxSize: Int = 1920): BitmapsWithProperties {
        val properties = documentProperties.toMutableMap()
        val bitmaps = LinkedHashMap<String, Bitmap>()
        files.forEach { doc ->
            val source = doc.sourceFile
            // The MIME type is looked up from the extension in the source file's URI, so a file
            // without a known extension gets null and is decoded as an image.
            val mimeType = if (source != null) {
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(source).toString())?.let {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
                }
            } else null
            SnsLog.common.logger.d("DocCapture", "processing ${doc.file?.name}, mimeType=$mimeType", null)

            // The key comes from doc.file, while decoding reads doc.sourceFile.
            val key = doc.file?.absolutePath ?: return@forEach
            val isPdf = mimeType == "application/pdf"

            val bitmap = if (isPdf) {
                decodeBitmap(doc, maxSize)
            } else doc.decodeBitmapAsync(maxSize)

            if (bitmap == null) {
                SnsLog.common.logger.d("DocCapture", "bitmap null", null)
                return@forEach
            }

            bitmaps[key] = bitmap
            // Orientation is guessed only for a non-PDF page with no entry yet, so a rotation set
            // by onPhotoRotationChanged survives later decodes.
            if (!isPdf && !properties.containsKey(key)) {
                val rotation = idUtils.rotationFor(ioDispatcher, bitmap)
                properties[key] = DocumentMeta(orientation = rotation)
            }
        }
        // Stores a read-only copy; the returned result keeps the local mutable map.
        documentProperties = if (properties.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(properties))

        return BitmapsWithProperties(bitmaps, properties)
    }

    /**
     * Any Throwable from decoding is caught: it is logged, reported by a job launched on Main, and
     * the null result makes loadBitmaps skip the page.
     */
    suspend fun DocumentRecord.decodeBitmapAsync(maxSize: Int): Bitmap? {
        return try {
            val source = sourceFile ?: return null
            withContext(Dispatchers.IO) {
                source.decodeSampledBitmap(maxSize)
            }
        } catch (e: Throwable) {
            SnsLog.defaultLogger.e(logTag(this@DocCaptureViewModel), e.message ?: "", e)
            SnsLog.common.logger.d("DocCapture", "Can't decode image", e)
            @Suppress("UNCHECKED_CAST")
            GlobalScope.launch(Dispatchers.Main, block = ImageDecodeErrorLogger(e, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            null
        }
    }

    /**
     * Unlike decodeBitmapAsync this doesn't switch dispatcher, so the PDF is rendered on the
     * calling thread; failures are handled the same way.
     */
    fun decodeBitmap(doc: DocumentRecord, maxSize: Int): Bitmap? {
        return try {
            val source = doc.sourceFile ?: return null
            PdfDecoder.decode(source, maxSize, 0)
        } catch (e: Throwable) {
            SnsLog.defaultLogger.e(logTag(this), e.message ?: "", e)
            SnsLog.common.logger.d("DocCapture", "decodePdf errro: ${e.message}", e)
            @Suppress("UNCHECKED_CAST")
            GlobalScope.launch(Dispatchers.Main, block = PdfDecodeErrorLogger(e, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            null
        }
    }

    /**
     * Sets seamless mode, a default type only when KEY_ID_DOC_TYPE was never stored, and the
     * country, all from the applicant; the config is loaded even without an applicant. Sideness
     * isn't resolved here, unlike in initForCamera.
     */
    suspend fun initPhotoPicker() {
        SnsLog.common.logger.d("DocCapture", "init photo picker", null)
        val applicant = (repository as DynamicDataRepository).fetchApplicant(false).data
        if (applicant != null) {
            setupSeamlessMode(applicant)
            // contains checks the saved-state key, so a type chosen earlier, for example through
            // setIdDocTypeInfo, isn't overwritten.
            if (!savedState.contains("KEY_ID_DOC_TYPE")) {
                setIdDocTypeInfo(applicant.getIdentityTypes(document.type).firstOrNull()?.value ?: "OTHER")
            }
            resolveCountry(applicant)
        }

        SnsLog.common.logger.d("DocCapture", "isSeamlessMode=${isSeamlessMode}", null)
        loadApplicant()
    }

    /**
     * A given idDocType wins over the applicant's first identity type, with "OTHER" as the last
     * fallback; without an applicant the type stays as it was.
     */
    suspend fun initForCamera(country: String?, idDocType: String?) {
        SnsLog.common.logger.d("DocCapture", "initForCamera: country=$country, idDocType=$idDocType", null)

        val applicant = (repository as DynamicDataRepository).fetchApplicant(false).data
        if (applicant != null) {
            setupSeamlessMode(applicant)
            this.idDocType = idDocType ?: applicant.getIdentityTypes(document.type).firstOrNull()?.value ?: "OTHER"
        }

        // The country is replaced even when null, then sideness is resolved from the document,
        // that country and the resulting type.
        this.country = country
        sideStateHolder.sideness = documentsInteractor.resolveDocumentSideness(document, country, this.idDocType)

        loadApplicant()
    }

    /** The country resolved anew through the applicant; null while it isn't loaded. */
    suspend fun resolveCountry(): String? {
        (repository as DynamicDataRepository).fetchApplicant(false).data?.let { resolveCountry(it) }
        // When the applicant fetch has no data, the stored country is returned unchanged.
        return country
    }

    /** The pages taken so far. */
    fun collectPickerResults(): List<DocumentRecord> = pickerResults

    /** A page the preview didn't accept leaves the pages; its side is taken again. */
    fun onPreviewResult(document: DocumentRecord?) {
        // removeDocument also makes the page's side current again, so the next capture retakes it.
        document?.let { removeDocument(it) }
    }

    /** A pick that was cancelled: the side and progress are set back as for an empty result. */
    suspend fun reload() = onPickerResult(null)

    /**
     * Whether a country is required comes from the applicant's entry for this document; a failed
     * fetch sets country to null.
     */
    open suspend fun resolveCountry(applicant: Applicant) {
        val doc = applicant.getDocument(document.type)
        val countryRequired = doc != null && doc.requiresCountry()
        val countryResult = uploadUseCase.fetchCountry(countryRequired)
        country = countryResult.getOrNull()?.country
        SnsLog.common.logger.d("DocCapture", "resolve country, country = $country", null)
    }

    /**
     * Returns the next screen event, or null when applicant or config is missing; on retake the
     * last page's side becomes current. Documents needing video or a selfie photo get the combined
     * camera, others the document camera, each wrapped in an intro unless params.skipIntro is set.
     */
    open suspend fun showCamera(retake: Boolean): com.ixrevan.sns.core.presentation.base.ViewEvent? {
        SnsLog.common.logger.d("DocCapture", "showCamera, retake=$retake", null)
        if (retake) {
            pickerResults.lastOrNull()?.side?.let { setSide(it) }
        }

        val applicant = (repository as DynamicDataRepository).fetchApplicant(false).data
        if (applicant == null) {
            SnsLog.common.logger.e("DocCapture", "applicant is null", null)
            return null
        }

        val config = (repository as DynamicDataRepository).fetchApplicantConfig(false).data
        if (config == null) {
            SnsLog.common.logger.e("DocCapture", "config is null", null)
            return null
        }

        // Outside multi-page mode the orientations of earlier pages are dropped before a new
        // capture.
        if (!acceptMultiplePages) {
            documentProperties = emptyMap()
        }

        val params = createCaptureParams(retake, applicant, config)
        val doc = applicant.getDocument(document.type)
        // && binds tighter than ||, so either requirement on a non-null entry selects the combined
        // camera.
        if (doc != null && doc.isVideoRequired() || doc != null && doc.isPhotoSelfieRequired()) {
            if (params.skipIntro) {
                return ShowCombinedCamera(params)
            }
            val sceneName = IntroScene.PHOTOSELFIE.sceneName
            return ShowIntro(
                IntroParams(params.document.type.value, sceneName, params.retake, country, null),
                ShowCombinedCamera(params)
            )
        }

        if (params.skipIntro) {
            return ShowDocumentCamera(params)
        }
        // The intro scene follows the first side to capture. Example: sides [Back] give
        // SCAN_BACKSIDE, while [Front] or an empty list give SCAN_FRONTSIDE.
        val sceneName = if (params.sides.firstOrNull() == IdentitySide.Back) {
            IntroScene.SCAN_BACKSIDE.sceneName
        } else IntroScene.SCAN_FRONTSIDE.sceneName
        return ShowIntro(
            IntroParams(params.document.type.value, sceneName, params.retake, country, null),
            ShowDocumentCamera(params)
        )
    }

    /**
     * The first matching rule decides photoAllowed: an identity document allows it only with no
     * pages or only captured pages, a type allowed by the config allows it, another non-selfie
     * type forbids it, and a selfie allows it only when its video is disabled. Example: an
     * identity document with one page that wasn't captured gives false.
     */
    open fun createCaptureParams(retake: Boolean, applicant: Applicant, config: ConfigResult): DocumentCaptureParams {
        val type = document.type
        val photoAllowed = when {
            type.isIdentity() -> pickerResults.isEmpty() || pickerResults.all { it.isCaptured }
            config.isDocumentTypeAllowed(type.value) -> true
            !type.isSelfie() -> false
            else -> applicant.getDocument(type)?.videoRequired == VideoRequiredType.Disabled.value
        }
        return DocumentCaptureParams(
            isSeamlessMode,
            document,
            getSidesToCapture(),
            photoAllowed,
            retake,
            null,
            country,
            isFirstCapture(applicant, retake)
        )
    }

    /**
     * True only with no pages or a retake of a single page, and only while nothing was uploaded,
     * the document isn't submitted and the applicant isn't locked. Example: a retake with one page
     * for a fresh applicant gives true, with two pages false.
     */
    fun isFirstCapture(applicant: Applicant, retake: Boolean): Boolean {
        if (pickerResults.isEmpty() || retake && pickerResults.size == 1) {
            if (!uploadPerformed && !document.isSubmitted() && !applicant.isLocked()) {
                return true
            }
        }
        return false
    }

    /**
     * Fetches the applicant config; a result without data leaves the previous config in place.
     */
    suspend fun loadApplicant() {
        val de = (repository as DynamicDataRepository).fetchApplicantConfig(false)
        val data = de.data ?: return
        this.applicantConfig = data
    }

    /**
     * With no applicant entry for this type the flag keeps its value; seamless mode needs a type
     * that supports capture, a required selfie and the feature flag not disabling it.
     */
    fun setupSeamlessMode(applicant: Applicant) {
        val doc = applicant.documentSets.documents.firstOrNull { it.type == document.type } ?: return

        isSeamlessMode = document.type.supportCapture() && doc.isSelfieRequired &&
            !FeatureFlags.seamlessModeDisabled.isEnabled()
    }

    /**
     * Pages from an earlier step count as uploaded, and each goes through addPickerResult, so
     * same-side pages are replaced. All pages are decoded, but only when a listener is set.
     */
    suspend fun onForwardedResults(results: List<DocumentRecord>, sideness: DocumentSideness?) {
        SnsLog.common.logger.d("DocCapture", "on forwarded results: $results, sideness=$sideness", null)
        uploadPerformed = true
        sideness?.let { sideStateHolder.sideness = it }
        results.forEach { addPickerResult(it) }
        val listener = listener ?: return
        val properties = loadBitmaps()
        (listener as DocumentPickerListener).onDocumentsPicked(properties, this.pickerResults)
    }

    /**
     * Writes stored orientations into the files first, then clears sides when only one image page
     * exists, derives the two upload flags and uploads. Exceptions from processResult and from
     * onSuccess both reach onError, and an UploadFailure passes on its exception.
     */
    suspend fun uploadDocuments(
        onSuccess: suspend (Any) -> Unit,
        onError: (Exception) -> Unit,
        callback: UploadCallback?,
    ) {
        pickerResults.forEach { doc ->
            val id = idUtils.filePath(doc)
            // The key comes from idUtils.filePath; pages lacking an orientation or a file stay
            // unrotated.
            val orientation = documentProperties[id]?.orientation
            val file = doc.file
            if (orientation != null && file != null) {
                fileCache.applyRotation(orientation, file)
            }
        }

        val nonIdentityVideoDocuments = pickerResults.filter { it.idDocType != "IDENTITY_VIDEO" }
        // Example: one image page on Front plus one video page counts as a single image page, so
        // every page loses its side.
        if (nonIdentityVideoDocuments.size == 1 && pickerResults.any { it.side != null }) {
            pickerResults = pickerResults.map { it.copy(side = null) }.toMutableList()
        }

        // Only seamless mode with an IDENTITY_VIDEO page gives false.
        val isNonSeamlessVideoIdentityFlow = if (isSeamlessMode) pickerResults.none { it.idDocType == "IDENTITY_VIDEO" } else true
        // True when a page already uploaded on the Front side exists.
        val shouldPerformUploadImmediately = pickerResults.any { it.isUploaded && it.side == IdentitySide.Front }

        SnsLog.common.logger.d(
            "DocCapture",
            "uploading docs, parallel=$isNonSeamlessVideoIdentityFlow, hasUploadedFrontSiede=$shouldPerformUploadImmediately",
            null
        )
        // The callback is set on uploadParams before it is invoked.
        uploadParams.callback = callback
        val result =
            uploadParams(DocumentCallback(document, country, pickerResults, isNonSeamlessVideoIdentityFlow, shouldPerformUploadImmediately))
        when (result) {
            is UploadSuccess -> {
                try {
                    onSuccess(processResult(result.value))
                } catch (processError: Exception) {
                    onError(processError)
                }
            }
            is UploadFailure -> {
                onError(result.exception)
            }
        }
    }

    /**
     * Maps the upload reply to an outcome event in this order: NFC error with a throwable, then
     * warnings, then MRTD seed, then type change, else DocumentUploaded. A missing applicant or
     * document entry throws IllegalStateException, which uploadDocuments routes to onError.
     */
    suspend fun processResult(idDocs: List<UploadResult>): Any {
        SnsLog.common.logger.d("DocCapture", "Data for document is uploaded. Document is ${document.type.value} idDocs: $idDocs", null)
        uploadPerformed = true
        val applicant = (repository as DynamicDataRepository).fetchApplicant(false).data
        if (applicant == null) {
            SnsLog.withTypes(arrayOf(LoggerType.KIBANA).toList()).e(logTag(this), "applicant null!")
            throw IllegalStateException("Applicant is null")
        }

        val info = applicant.getDocument(document.type)
        if (info == null) {
            SnsLog.withTypes(arrayOf(LoggerType.KIBANA).toList()).e(logTag(this), "docSetItem null!")
            throw IllegalStateException("docSetItem is null")
        }

        val warningsFound = hasWarnings(idDocs)
        // The NFC check uses the first image id found among the uploaded pages.
        val error = nfcUseCase.mapError(document, idDocs.firstNotNullOfOrNull { it.doc?.imageId })
        val mrtdSeed: AccessMode?
        if (error != null) {
            SnsLog.common.logger.d("DocCapture", "Document requires NFC but it's unavailable, document type: ${document.type}", null)
            val throwable = error.throwable
            // An NFC error without a throwable doesn't stop the flow; it only skips MRTD reading.
            if (throwable != null) {
                return NfcError((throwable as? Exception) ?: Exception(throwable))
            }
            mrtdSeed = null
        } else {
            val mrtdResult = mrtdUseCase.readMrtdData(
                document = document,
                applicantDocument = info,
                nfcDocuments = ArrayList(idDocs.mapNotNull { it.doc }),
            )
            // A failed MRTD read is logged and leaves the seed null.
            mrtdResult.exceptionOrNull()?.let {
                SnsLog.withTypes(arrayOf(LoggerType.KIBANA).toList())
                    .e(logTag(this), "Error while extracting MRTD document", it)
            }
            mrtdSeed = mrtdResult.getOrNull()
        }

        // a single uploaded page may report another document type or country
        var typeChanged = false
        // Only a single uploaded page can flag a change. Example: the same type with another
        // country, or a different type, gives true; two pages never do.
        if (idDocs.size == 1) {
            if (idDocs[0].doc?.idDocType == idDocType) {
                if (idDocs[0].doc?.country != country) {
                    typeChanged = true
                }
            } else {
                typeChanged = true
            }
        }

        // A sideness warning on a changed type that the config knows applies the new type at once
        // with unknown sideness; the flow then continues.
        if (idDocs.any { upload -> upload.doc?.warnings?.any { it in SIDENESS_WARNINGS } == true }) {
            if (typeChanged && isDocumentTypeInConfig) {
                SnsLog.common.logger.d("DocCapture", "Sideness fast fail", null)
                val first = idDocs.firstOrNull()
                applyDocumentTypeInfo(first?.doc?.country, first?.doc?.idDocType, DocumentSideness.UNKNOWN)
            }
        }

        // Without warnings a seed wins over a type change, which wins over a plain upload.
        if (!warningsFound) {
            if (mrtdSeed != null) {
                SnsLog.common.logger.d("DocCapture", "Got MRTD seed", null)
                return MrtdSeedReady(mrtdSeed)
            }
            if (typeChanged) {
                val first = idDocs.firstOrNull()
                // Sideness is resolved for the new country and type before they are applied and
                // reported.
                val sideness = documentsInteractor.resolveDocumentSideness(document, first?.doc?.country, first?.doc?.idDocType)
                applyDocumentTypeInfo(first?.doc?.country, first?.doc?.idDocType, sideness)
                return DocumentTypeChanged(first?.doc?.country, first?.doc?.idDocType, sideness)
            }
            return DocumentUploaded(document)
        }

        val hasUploadWarnings = hasWarnings(idDocs)
        val warnings = ArrayList<String>()
        // Warnings of all pages are joined in page order, and loadDocumentPages adds the types
        // still open to the applicant.
        idDocs.forEach { warnings.addAll(it.doc?.warnings ?: emptyList()) }
        val documentTypes = loadDocumentPages()
        return UploadWarnings(hasUploadWarnings, warnings, documentTypes, idDocs, idDocType)
    }

    /**
     * Only files that already have an entry get the new rotation; others stay without one until
     * loadBitmaps guesses theirs.
     */
    fun onPhotoRotationChanged(rotation: Int, file: File) {
        SnsLog.common.logger.d("DocCapture", "onPhotoRotationChanged: ${file.name} -> $rotation", null)
        val key = file.absolutePath
        val properties = documentProperties.toMutableMap()
        if (properties[key] != null) {
            properties[key] = DocumentMeta(orientation = rotation)
        }

        documentProperties = properties
    }

    /**
     * A null country or type keeps the current value, sideness is always replaced, and every page
     * is rewritten with the current country and type and a cleared idDocSubType.
     */
    fun applyDocumentTypeInfo(country: String?, idDocType: String?, sideness: DocumentSideness) {
        SnsLog.common.logger.d("DocCapture", "Try apply new country=$country and idDocType=$idDocType", null)
        if (country != null) {
            this.country = country
        }
        if (idDocType != null) {
            this.idDocType = idDocType
        }
        sideStateHolder.sideness = sideness

        pickerResults = pickerResults.map {
            it.copy(
                country = this.country,
                idDocType = this.idDocType,
                idDocSubType = null
            )
        }
    }

    companion object {
        /**
         * Shared helper giving orientation guesses in loadBitmaps and file keys in
         * uploadDocuments.
         */
        private val idUtils = DocumentIdUtils

        // upload warnings that point to a wrong sideness of the document
        private val SIDENESS_WARNINGS = arrayOf("shouldBeDoubleSided", "sameSides", "inconsistentDocument")
    }
}
