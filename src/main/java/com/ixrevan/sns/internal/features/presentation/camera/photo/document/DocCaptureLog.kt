package com.ixrevan.sns.internal.features.presentation.camera.photo.document

/** The owner of the document capture's log lines. */
internal object DocCaptureLog
