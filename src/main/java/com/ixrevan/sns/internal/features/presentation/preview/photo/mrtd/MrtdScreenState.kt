package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.internal.features.data.model.common.AccessMode

/** What the NFC screen shows, with its texts: the intro, listening for the chip, reading it, done, or failed. */
internal sealed class MrtdScreenState : BaseViewState() {
    data class IntroState(
        val title: CharSequence?,
        val bodyMarkdown: CharSequence?,
        val actionMore: CharSequence?,
        val actionStart: CharSequence?,
        val actionSkip: CharSequence?,
    ) : MrtdScreenState()

    data class ListeningState(val title: CharSequence?, val subtitle: CharSequence?, val actionCancel: CharSequence?) : MrtdScreenState()

    data class ReadingState(val title: CharSequence?, val subtitle: CharSequence?, val actionCancel: CharSequence?, val progress: Int) :
        MrtdScreenState()

    data class CompleteState(val title: CharSequence?) : MrtdScreenState()

    /** A failed read: retry, skip, or switch to [fallbackDocument], the other reader. */
    data class ErrorState(
        val title: CharSequence?,
        val actionRetry: CharSequence?,
        val actionSkip: CharSequence?,
        val fallbackDocument: AccessMode?,
    ) : MrtdScreenState()
}

/** The base of the states the screen's views render. */
abstract class MrtdState

/** The user starts listening for the chip (the intro's start, an error's retry). */
object StartIntent : MrtdIntent

/** The user skips the read: it is reported and the step goes on. */
object SkipIntent : MrtdIntent

/** The user stops listening or reading. */
object CancelIntent : MrtdIntent

/** Whether the exit confirmation shows: [CountryResult] shows it, [RetryContinuation] hides it. */
interface DialogEffect

object CountryResult : DialogEffect

object RetryContinuation : DialogEffect
