package com.ixrevan.sns.core.presentation.base

import androidx.fragment.app.Fragment
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate
import com.ixrevan.sns.internal.core.analytics.Screen
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import java.util.UUID

/**
 * The base of the SDK's screens: a fragment with its view model, the document set it works on,
 * a log tag and an id unique among screens (for tags of the dialogs and sheets it owns).
 */
abstract class IdDocSetTypeProvider : Fragment() {

    abstract val viewModel: BaseViewModel

    open val logTag: String get() = javaClass.simpleName

    /** Sends the screen's analytics events (a screen without its own analytics is "Other"). */
    open val analyticsDelegate: AnalyticsDelegate get() = AnalyticsDelegate(screen, idDocSetType)
    /** The screen analytics events name, and where the screen's parts send them. */
    open val screen: com.ixrevan.sns.internal.core.analytics.Screen get() = com.ixrevan.sns.internal.core.analytics.Screen.Other

    /** Kept across re-creation in the arguments. */
    val uniqueId: String
        get() = (arguments ?: android.os.Bundle().also { arguments = it }).let { args ->
            args.getString(ARG_UNIQUE_ID) ?: UUID.randomUUID().toString().also { args.putString(ARG_UNIQUE_ID, it) }
        }

    /** The document set type the screen was opened for, if any. */
    open val idDocSetType: String? get() = arguments?.getString(ARG_ID_DOC_SET_TYPE)

    /** Shows [fragment] in the SDK activity's container in place of this screen. */
    fun navigateTo(fragment: Fragment, tag: String) {
        (requireActivity() as SNSAppActivity).supportFragmentManager.beginTransaction()
            .replace(com.ixrevan.sns.R.id.sns_container, fragment, tag).addToBackStack(tag).commit()
    }

    /** The SDK is about to finish for [reason]; false keeps it open (the screen handled it), true lets the finish go on. */
    open fun onFinishCalled(reason: FinishReason): Boolean = viewModel.onFinishCalled(reason)

    /** The screen is about to close: it puts away what it shows over others (keyboard, sheets). */
    open fun prepareForFinish() {
        view?.let { com.ixrevan.sns.internal.core.common.ConfigurationUtils.hideKeyboard(it) }
    }

    companion object {
        const val ARG_UNIQUE_ID = "sns_unique_id"
        const val ARG_ID_DOC_SET_TYPE = "sns_param_id_doc_set_type"
    }
}

/**
 * The base of the screens' view models: the session's strings, the finish hook, and the one-off
 * events (finish, error, results and the screens' own) that their screen takes in order.
 */
open class BaseViewModel : ViewModel() {

    /** The session's localized strings, with the host's overrides. */
    open suspend fun getStrings(): LocalizedStrings =
        SdkHolder.container?.dynamicRepository?.let { repo -> repo.refreshStrings(); repo.dataKeeper.state.value.valueOrNull() } ?: LocalizedStrings()

    /** One string of the session's strings, or null for an unknown key. */
    suspend fun getString(key: String): String? = getStrings().localized(key)

    open fun onFinishCalled(reason: FinishReason): Boolean = true

    /** A failure the screen can't go on after (the session is gone) ends it with an error. */
    fun checkThrowableIsCritical(error: Throwable) {
        if (error is retrofit2.HttpException && error.code() == 401) throwError(error)
    }

    private val eventChannel = Channel<ViewEvent>(Channel.UNLIMITED)

    /** Events wait here until the screen's view collects them. */
    val events: Flow<ViewEvent> = eventChannel.receiveAsFlow()

    fun fireEvent(event: ViewEvent) {
        eventChannel.trySend(event)
    }

    private val progressState = MutableStateFlow(false)

    /** Whether the screen shows its progress. */
    val progress: StateFlow<Boolean> get() = progressState

    fun showProgress(show: Boolean) {
        progressState.value = show
    }

    /** Ends the screen with [result], after [timeout] ms where given; [force] is kept for the callers that pass it. */
    @JvmOverloads
    fun finish(result: FinishResult = FinishResult(), force: Boolean = false, timeout: Long = 0) {
        finishing = true
        if (timeout <= 0) fireEvent(FinishEvent(result))
        else viewModelScope.launch { delay(timeout); fireEvent(FinishEvent(result)) }
    }

    private var finishing = false

    /** Whether the screen has been told to finish. */
    fun isFinishingWithResult(): Boolean = finishing

    /** Ends the screen with [result]; [payload] tells the host's result screen what ended. */
    fun finish(result: FinishResult, payload: Any?) = finish(result)

    /** The screen failed with [error] of [type] (what failed, for the retry) on the document type [docType]. */
    fun throwError(error: Throwable, docType: String?, type: Any?) = throwError(ErrorDetails(error, type), docType)

    /** The screen failed with [error] on the document type [docType]; the SDK shows the error. */
    @JvmOverloads
    fun throwError(error: Throwable, docType: String? = null) = throwError(ErrorDetails(error, null), docType)

    fun throwError(error: ErrorDetails, docType: String?) = fireEvent(ErrorEvent(error, docType))

    /** A picker's answer: [data] goes to the screen that opened this one under RESULT_DATA, with RESULT_OK. */
    fun finish(data: android.os.Parcelable) = finishWithResult(android.app.Activity.RESULT_OK, androidx.core.os.bundleOf(BaseFragment.RESULT_DATA to data))

    /** Hands [code] (and [data]) to the screen that opened this one. */
    @JvmOverloads
    fun finishWithResult(code: Int, data: Bundle? = null) = fireEvent(ResultEvent(code, data))
}
