package com.ixrevan.sns.internal.features.presentation.common

/** Handles the pages a picker handed back; PickedDocumentsContinuation keeps its suspended state. */
internal fun interface PickedDocumentsHandler {
    suspend fun handle(): Any?
}
