package com.ixrevan.sns.core.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.ActivityHolder
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import kotlinx.coroutines.launch

/**
 * The base of the SDK's screens: it inflates the screen's view binding, renders each state its
 * view model builds ([handleSuccessState]) and takes its events ([handleEvent]) while the view
 * lives; finishes, errors and results it hands to the SDK activity or to the screen that opened it.
 */
abstract class BaseFragment<VB : ViewBinding, S, VM : BaseViewModel> : IdDocSetTypeProvider() {

    abstract override val viewModel: VM

    /** The screen analytics events name. */
    override val screen: Screen get() = Screen.Other

    /** Params sent with the screen's opening and closing. */
    open val openPayload: Map<String, Any?> get() = emptyMap()
    open val closePayload: Map<String, Any?> get() = emptyMap()

    /** The screen's binding while its view lives. */
    var viewBinding: VB? = null
        private set

    @get:JvmName("getServiceLocator")
    internal val serviceLocator: DependencyContainer get() = SdkHolder.container!!

    /** The SDK activity the screen shows in. */
    val appListener: ActivityHolder? get() = activity as? ActivityHolder

    override val analyticsDelegate: AnalyticsDelegate by lazy { AnalyticsDelegate(screen, idDocSetType, openPayload) }

    abstract fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /** Shows one state of the view model. */
    abstract fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?)

    /** Takes an event of the view model; the base handles finishing, errors and results. */
    open fun handleEvent(event: ViewEvent) {
        val host = activity as? SNSAppActivity ?: return
        when (event) {
            is FinishEvent -> host.onScreenFinished(this, event.result)
            is ErrorEvent -> host.showError(event.error, viewModel)
            is ResultEvent -> {
                arguments?.getString(ARG_REQUEST_KEY)?.let { key ->
                    parentFragmentManager.setFragmentResult(key, bundleOf(RESULT_CODE to event.code).apply { event.data?.let { putAll(it) } })
                }
                parentFragmentManager.popBackStack()
            }
        }
    }

    /** A key the SDK activity got; null leaves it to the activity. */
    open fun onKeyDown(keyCode: Int, event: android.view.KeyEvent): Boolean? = null

    /** Sends the screen's opening to analytics. */
    open fun trackOpen() = analyticsDelegate.logShowScreen(screen, idDocSetType, openPayload)

    /** A debug line under the screen's log tag. */
    fun log(message: String) = com.ixrevan.sns.internal.log.SnsLog.d(logTag, message)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        provideViewBinding(inflater, container).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) trackOpen()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch { viewModel.events.collect { handleEvent(it) } }
        (viewModel as? BaseViewModel2)?.let { model ->
            owner.lifecycleScope.launch { model.viewState.collect { state -> state?.let { handleSuccessState(it, savedInstanceState) } } }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * The screen is done: it hands its result to the screen that opened it for one, or else
     * completes its step.
     */
    fun setResult() {
        if (arguments?.getString(ARG_REQUEST_KEY) != null) viewModel.finishWithResult(android.app.Activity.RESULT_OK) else viewModel.finish()
    }

    /** The screen hands its result to the one that opened it under [requestKey]. */
    fun <T : Fragment> T.forResult(requestKey: String): T = apply {
        arguments = (arguments ?: Bundle()).apply { putString(ARG_REQUEST_KEY, requestKey) }
    }

    companion object {
        const val ARG_REQUEST_KEY = "sns_request_key"
        const val RESULT_CODE = "fragment_result_key"
        const val RESULT_DATA = "sns_result_data"
    }
}

/** Whether a screen's result [bundle] carries the payload its flow was started with. */
fun hasPayload(bundle: Bundle): Boolean = bundle.containsKey("payload")
