/*
 * One type per screen. The data classes are equal when their contents are equal, so two screens of
 * one kind for the same document compare equal. LoadingScreen and FinishScreen are single objects
 * that carry nothing.
 */
package com.ixrevan.sns.internal.features.presentation.main

import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.remote.response.DocumentInfo

/** A screen of the main flow that the server's step leads to; the activity shows its fragment. */
internal abstract class StepScreen

internal data class IdentityScreen(val document: Document) : StepScreen()
internal data class ConfirmationScreen(val document: Document) : StepScreen()
internal data class DocTypeResolverScreen(val document: Document) : StepScreen()
internal data class SimulationConfigScreen(val document: Document) : StepScreen()
internal data class EnabledScreen(val document: Document) : StepScreen()
internal data class PhotoRequiredScreen(val document: Document) : StepScreen()
internal data class DocumentScreen(val document: Document) : StepScreen()
internal data class SelfieScreen(val document: Document) : StepScreen()
internal data class SelfiePhotoScreen(val document: Document) : StepScreen()
internal data class ReviewScreen(val document: Document) : StepScreen()
internal data class CompletionScreen(val document: Document) : StepScreen()
/**
 * Carries a title alongside its document.
 */
internal data class TitledScreen(val document: Document, val title: String) : StepScreen()
/**
 * Built from a DocumentInfo rather than a Document.
 */
internal data class OptionalScreen(val documentInfo: DocumentInfo) : StepScreen()
/**
 * The only screen that holds several documents, compared as a list in order.
 */
internal data class VideoIdentScreen(val documents: List<Document>) : StepScreen()
/**
 * Objects: each is the single instance of its screen and is compared by identity.
 */
internal object LoadingScreen : StepScreen()
internal object FinishScreen : StepScreen()
