package com.ixrevan.sns.core.presentation.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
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

    val logTag: String get() = javaClass.simpleName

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

    /** The SDK is about to finish for [reason]; true keeps it open (the screen handled it). */
    open fun onFinishCalled(reason: FinishReason): Boolean = viewModel.onFinishCalled(reason)

    companion object {
        const val ARG_UNIQUE_ID = "sns_unique_id"
        const val ARG_ID_DOC_SET_TYPE = "sns_param_id_doc_set_type"
    }
}

/** The base of the screens' view models: the session's strings and the finish hook. */
open class BaseViewModel : ViewModel() {

    /** The session's localized strings, with the host's overrides. */
    open suspend fun getStrings(): LocalizedStrings =
        SdkHolder.container?.dynamicRepository?.let { repo -> repo.refreshStrings(); repo.dataKeeper.state.value.valueOrNull() } ?: LocalizedStrings()

    open fun onFinishCalled(reason: FinishReason): Boolean = false
}
