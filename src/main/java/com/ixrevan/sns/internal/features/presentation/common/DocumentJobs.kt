/*
 * Wraps the document screens' callbacks into suspend CoroutineScope blocks for the view model to
 * launch. Each block only calls what it wraps when it runs, so nothing happens at creation.
 */
@file:JvmName("DocumentJobs")

package com.ixrevan.sns.internal.features.presentation.common

import android.content.Context
import android.net.Uri
import com.ixrevan.sns.internal.features.data.model.common.CompositeResult
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.data.model.common.DocumentResults
import com.ixrevan.sns.internal.features.domain.documents.PreviewResult
import kotlinx.coroutines.CoroutineScope

/** The document screens' jobs as the blocks their view model launches. */
internal fun job(job: ObserveEventsLambda): suspend CoroutineScope.() -> Unit = { job() }

/**
 * This has the same shape as the other overloads; the overloads differ only by the lambda type
 * they accept.
 */
internal fun job(job: ObserveStateLambda): suspend CoroutineScope.() -> Unit = { job() }

internal fun job(job: FireEventLambda): suspend CoroutineScope.() -> Unit = { job() }

/** A pick: the batch where the picker took several pages, else the single [record]. */
internal fun pickedJob(results: CompositeResult?, vm: BaseDocumentsViewModel, record: DocumentRecord?): suspend CoroutineScope.() -> Unit =
    { LoadDocumentLambda(results as? DocumentResults, vm, record)() }

/**
 * The same view model fills both of UploadDocumentLambda's view-model arguments.
 */
internal fun acceptJob(vm: BaseDocumentsViewModel, result: PreviewResult): suspend CoroutineScope.() -> Unit = { UploadDocumentLambda(vm, result, vm)() }

/**
 * The context, MIME type and Uri are captured now and reach onGalleryImagePicked only when the
 * block runs.
 */
internal fun galleryJob(vm: BaseDocumentsViewModel, context: Context, mimeType: String, uri: Uri): suspend CoroutineScope.() -> Unit =
    { vm.onGalleryImagePicked(context, mimeType, uri) }
