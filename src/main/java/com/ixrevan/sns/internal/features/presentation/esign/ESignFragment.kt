/*
 * Hosts the e-sign screen and renders each ESignViewState from ESignViewModel. Agreements,
 * documents and provided-data contents are shown in a child FormFragment. OTP content opens an
 * OtpInputFragment in the parent manager's sns_child_content container, and documents content with
 * download info opens a bottom sheet. The code entry reports back through a fragment result under
 * OTP_REQUEST_KEY, which is registered in onCreate; handleOtpInputResult then marks the state
 * loading and launches confirmation or resend in the view model's scope. Back presses can be
 * routed to the view model's per-content back handlers, and dismissing the sheet rebuilds the
 * state through ESignContinueCoroutine.
 */
package com.ixrevan.sns.internal.features.presentation.esign

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseState
import com.ixrevan.sns.core.presentation.base.BaseStateFragment
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.core.presentation.form.FormFragment
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView
import com.ixrevan.sns.core.widget.SNSProgressBarView
import com.ixrevan.sns.core.widget.SNSWarningView
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.setTextStyleAttrs
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel
import com.ixrevan.sns.internal.core.presentation.screen.OtpConfig
import com.ixrevan.sns.internal.core.presentation.screen.OtpInputParams
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.otp.OtpInputFragment
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.coroutines.launch

internal class ESignFragment : BaseStateFragment<ESignViewState, ESignViewModel>(), FormViewModel.Holder {

    /**
     * The NONE mode does no locking, so the first read is expected on one thread; the view model's
     * store getter and its creation-extras getter share this single instance.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, OwnerViewModelStoreGetter(OwnerStoreGetter(this)))

    /**
     * The factory gets this fragment's arguments, and the OTP step later reads ARG_DOCUMENT from
     * them.
     */
    override val viewModel: ESignViewModel by viewModelLazy(FragmentViewModelStoreGetter(storeOwner), FragmentCreationExtrasGetter(storeOwner)) {
        EsignViewModelFactory(this, serviceLocator, arguments)
    }

    private var contentView: ViewGroup? = null
    /**
     * These getters look the view up on every read, so they are null whenever the fragment has no
     * view, and every use goes through a safe call.
     */
    private val bottomSheet: SNSCommonBottomSheetView? get() = view?.findViewById(R.id.sns_esign_bottom_sheet)
    private val button: Button? get() = view?.findViewById(R.id.sns_button)
    private val content: ViewGroup? get() = view?.findViewById(R.id.sns_content)

    /**
     * Holds the screen info of the last rendered state; renderState compares against it, and
     * trackScreenChange reads it as the screen being closed.
     */
    private var lastScreenInfo: AnalyticsEvent? = null

    override fun formViewModel(): FormViewModel = viewModel

    override val idDocSetType: String get() = viewModel.idDocSetType

    override val layoutId: Int get() = R.layout.sns_fragment_esign

    override val screen: Screen get() = viewModel.getCurrentScreen()

    override val openPayload: Map<String, Any?> get() = emptyMap()

    override val closePayload: Map<String, Any?> get() = emptyMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The OTP entry is added to the parent manager, so its result arrives there; this fragment
        // is the lifecycle owner, which ties the listener to its lifecycle.
        parentFragmentManager.setFragmentResultListener(OTP_REQUEST_KEY, this, ::handleOtpInputResult)
    }

    /** The code entry lives in this screen's view, so it goes with it (the next step or the error screen). */
    override fun onDestroyView() {
        parentFragmentManager.findFragmentByTag("SNSOtpInputFragment")?.let {
            // The removal is committed even if the host state has already been saved.
            parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        super.onDestroyView()
    }

    override fun handleEvent(event: ViewEvent) {
        SnsLog.common.logger.d("SNSESignFragment", "handleEvent: $event", null)
        when (event) {
            is FileReady -> {
                // The downloaded file goes to the host as a file URI, opened as the document
                // preview screen, with the document name as the payload; the bottom sheet is then
                // hidden.
                appListener?.openUrl(
                    Uri.fromFile(event.file).toString(),
                    0,
                    viewModel.idDocSetType,
                    Screen.ESignDocumentPreviewScreen,
                    mapOf("docName" to event.name),
                )
                hideBottomSheet()
            }
            else -> super.handleEvent(event)
        }
    }

    override fun handleState(state: BaseState, savedInstanceState: Bundle?) {
        // Every state is cast to ESignViewState, so any other BaseState type would throw here.
        renderState(state as ESignViewState)
    }

    private fun trackScreenChange(state: ESignViewState) {
        val screenInfo = state.screenInfo
        // Nothing is logged unless there is both a new and a previous screen info; for example,
        // the first non-null screen info only becomes lastScreenInfo, and a later change from
        // documents to OTP logs the OTP screen as shown.
        if (screenInfo != null) {
            lastScreenInfo?.let {
                SnsLog.i("SNSESignFragment", "Screen closed ${it.screen} ${it.payload}")
                SnsLog.common.logger.d("SNSESignFragment", "Screen changed ${screenInfo.screen} ${screenInfo.payload}", null)
                analyticsDelegate.logShowScreen(screenInfo.screen, viewModel.idDocSetType, screenInfo.payload)
            }
        }
    }

    /**
     * Returns false when a back press was handed to the view model, which stops the finish;
     * otherwise it prepares the finish and returns true.
     */
    override fun onFinishCalled(reason: FinishReason): Boolean {
        SnsLog.common.logger.d("SNSESignFragment", "onFinishCalled: $reason", null)
        if (reason == FinishReason.BackPress) {
            SnsLog.common.logger.d("SNSESignViewModel", "onBackPress", null)
            if (!viewModel.isFinishingWithResult()) {
                val agreement = viewModel.agreement
                if (agreement != null) {
                    when (viewModel.currentState().content) {
                        is DocumentsContent -> {
                            // These handlers run in the view model's scope, so they are not tied
                            // to this view.
                            viewModel.viewModelScope.launch { viewModel.handleDocumentsBack(agreement) }
                            return false
                        }
                        is AgreementsContent, is ProvidedDataContent -> {
                            viewModel.viewModelScope.launch { viewModel.handleFormBack() }
                            return false
                        }
                        is OtpContent -> {
                            viewModel.viewModelScope.launch { viewModel.handleOtpBack() }
                            return false
                        }
                        else -> Unit
                    }
                }
            }
        }

        // This is reached for any reason other than a back press, when finishing with a result,
        // when there is no agreement, or for any other content type.
        prepareForFinish()
        return true
    }

    private fun renderState(state: ESignViewState) {
        // The container is found through this view, and the id falls back to 0 when there is no
        // view.
        val fragment = parentFragmentManager.findFragmentById(
            getView()?.findViewById<ViewGroup>(R.id.sns_child_content)?.id ?: 0
        )
        // The state is logged except when an OTP entry already holds the container and the state
        // is still OTP.
        if (fragment !is OtpInputFragment || state.content !is OtpContent) {
            SnsLog.common.logger.d("SNSESignFragment", state.toString(), null)
        }
        val isLoading = state.content is LoadingContent || state.isLoading
        // The host is cast to SNSAppActivity, so another host activity would throw here.
        appListener?.let { (it as SNSAppActivity).appViewModel.setLoading(isLoading) }

        // lastScreenInfo is updated only after tracking, so trackScreenChange still sees the
        // previous value.
        if (state.screenInfo != lastScreenInfo) {
            trackScreenChange(state)
            lastScreenInfo = state.screenInfo
        }

        val isPermanent = state.content.isPermanent
        // Non-permanent content hides the sheet on every render; documents content may reopen it
        // below.
        if (!isPermanent) {
            hideBottomSheet()
        }

        when (val viewState = state.content) {
            is AgreementsContent, is DocumentsContent, is ProvidedDataContent -> {
                // Any OTP entry left in the parent container is removed at once, before the form
                // is shown.
                parentFragmentManager.findFragmentById(getView()?.findViewById<ViewGroup>(R.id.sns_child_content)?.id ?: 0)?.let {
                    parentFragmentManager.beginTransaction()
                        .remove(it)
                        .commitNow()
                }

                // The form is added only when it is not already present, so later states reuse the
                // same FormFragment.
                if (childFragmentManager.findFragmentById(content?.id ?: 0) !is FormFragment) {
                    childFragmentManager.beginTransaction()
                        .add(content?.id ?: 0, FormFragment.create("SNSESignFragment", viewModel.idDocSetType))
                        .commitNow()
                }
                if (viewState is DocumentsContent) {
                    showBottomSheet(viewState)
                }
            }
            is OtpContent -> {
                val current = parentFragmentManager.findFragmentById(
                    getView()?.findViewById<ViewGroup>(R.id.sns_child_content)?.id ?: 0
                )
                // Opens OTP only when it is not already shown and visible, so repeated OTP states
                // do not stack fragments, and not while the code it closed with is checked or resent
                // (a refused code opens it again with the error).
                if ((current !is OtpInputFragment || !current.isVisible) && !state.isLoading) {
                    // Without ARG_DOCUMENT in this fragment's arguments, the OTP entry is never
                    // opened.
                    val document: Document? = arguments?.getParcelableCompat("ARG_DOCUMENT", Document::class.java, null)
                    document?.also {
                        parentFragmentManager.findFragmentById(getView()?.findViewById<ViewGroup>(R.id.sns_child_content)?.id ?: 0)?.let {
                            parentFragmentManager.beginTransaction()
                                .remove(it)
                                .commitNow()
                        }

                        // The code goes to the applicant's own contact; resending waits the seconds left; a refused
                        // code's error shows under the entry.
                        val params = OtpInputParams(
                            null,
                            OtpConfig(null, viewState.secondsLeft),
                            viewState.error?.toString(),
                            null
                        )
                        val otpFragment = OtpInputFragment()
                        otpFragment.arguments = Bundle().apply {
                            putString("arg_strings_key", "esign")
                            putString("arg_client_tag", "ESIGN")
                            putParcelable("arg_doc", document)
                            putParcelable("arg_otp_params", params)
                        }
                        // The result key matches the listener set in onCreate. The tag is the one
                        // onDestroyView looks up, and the back stack entry lets a back press pop
                        // the entry.
                        otpFragment.forResult(OTP_REQUEST_KEY).also { dialogFragment ->
                            parentFragmentManager.beginTransaction()
                                .replace(getView()?.findViewById<ViewGroup>(R.id.sns_child_content)?.id ?: 0, dialogFragment, "SNSOtpInputFragment")
                                .addToBackStack("SNSOtpInputFragment")
                                .commit()
                        }
                    }
                }
            }
            else -> Unit
        }

        button?.setTextStyleAttrs(state.buttonText)
        // The old listener is cleared first, so a state without button text leaves the button
        // without a click handler even when it is enabled.
        button?.setOnClickListener(null)
        button?.isEnabled = state.isButtonEnabled
        if (state.buttonText != null) {
            button?.setOnClickListener(::onContinueClick)
        }
    }

    private fun onContinueClick(view: View) {
        // The keyboard is hidden and the click is logged against the current screen before the
        // view model acts.
        ConfigurationUtils.hideKeyboard(view)
        analyticsDelegate.logClick(viewModel.getCurrentScreen(), viewModel.idDocSetType, Control.ContinueButton, emptyMap())
        viewModel.onButtonClick()
    }

    private fun handleOtpInputResult(requestKey: String, bundle: Bundle) {
        SnsLog.common.logger.d("SNSESignFragment", "handleOtpInputResult: $bundle", null)
        // Result 10 carries a code to confirm and result 11 asks for a resend; any other value is
        // ignored.
        when (bundle.getInt("fragment_result_key")) {
            10 -> {
                // A missing code becomes an empty string, which is still sent for confirmation.
                val code = bundle.getString("result_key_code").orEmpty()
                SnsLog.common.logger.d("SNSESignViewModel", "onCheckCode", null)
                // Loading is set before the launch, so the host spinner shows while the request
                // runs.
                viewModel.updateState { it.copy(isLoading = true) }
                viewModel.viewModelScope.launch { viewModel.confirmOtp(code) }
            }
            11 -> {
                SnsLog.common.logger.d("SNSESignViewModel", "onResendCode", null)
                viewModel.updateState { it.copy(isLoading = true) }
                viewModel.viewModelScope.launch(block = ESignResendCodeCoroutine(viewModel))
            }
        }
    }

    /**
     * When the sheet reports a dismissal, the pending job is cancelled and ESignContinueCoroutine
     * rebuilds a documents state whose download is null, so a later render will not show the sheet
     * again.
     */
    private fun onBottomSheetStateChanged(isShown: Boolean) {
        if (isShown) {
            SnsLog.common.logger.d("SNSESignViewModel", "onBottomSheetShown", null)
        } else {
            SnsLog.common.logger.d("SNSESignViewModel", "onBottomSheetDismissed", null)
            viewModel.bottomSheetJob?.cancel()
            viewModel.bottomSheetJob = null
            viewModel.updateState(transform = ESignContinueCoroutine(viewModel))
            bottomSheet?.setVisibility(View.GONE)
        }
    }

    /**
     * This does the same reset as a dismissal, and the view is hidden afterwards: the rebuilt
     * state has a null download, so renderState reaches showBottomSheet, which calls
     * hideBottomSheet.
     */
    private fun onBottomSheetDismissClick(view: View) {
        SnsLog.common.logger.d("SNSESignViewModel", "onBottomSheetDismissClick", null)
        viewModel.bottomSheetJob?.cancel()
        viewModel.bottomSheetJob = null
        viewModel.updateState(transform = ESignContinueCoroutine(viewModel))
    }

    private fun showBottomSheet(state: DocumentsContent) {
        val documentTextParams = state.download
        // Documents content without download info closes any open sheet instead of showing it.
        if (documentTextParams == null) {
            hideBottomSheet()
            return
        }

        bottomSheet?.setVisibility(View.VISIBLE)
        // The layout is inflated once per shown sheet and reused by later renders; hideBottomSheet
        // clears it, so the next show inflates it again.
        if (contentView == null) contentView = bottomSheet?.inflate(R.layout.sns_esign_bottom_sheet) as ViewGroup?
        bottomSheet?.setStateCallback(::onBottomSheetStateChanged)

        // This button belongs to the sheet and is separate from the fragment's own button
        // property.
        val button = contentView?.findViewById<Button>(R.id.sns_button)
        val title = contentView?.findViewById<TextView>(R.id.sns_title)
        val loading = contentView?.findViewById<SNSProgressBarView>(R.id.sns_esign_bottom_progress_bar)
        val warning = contentView?.findViewById<SNSWarningView>(R.id.sns_warning)

        title?.setTextStyleAttrs(documentTextParams.title)
        // The progress bar shows only when showProgress is true, and the warning is hidden when
        // its text is null or empty.
        loading?.setVisibility(if (!documentTextParams.showProgress) View.GONE else View.VISIBLE)
        warning?.setVisibility(if (documentTextParams.warning.isNullOrEmpty()) View.GONE else View.VISIBLE)
        warning?.setSubtitle(documentTextParams.warning)
        warning?.setIconStart(
            SdkHolder.iconHandler.onResolveIcon(
                requireContext(),
                SNSIconHandler.SNSCommonIcons.WARNING.imageName
            )
        )
        button?.setTextStyleAttrs(documentTextParams.buttonText)
        button?.setOnClickListener(::onBottomSheetDismissClick)
        bottomSheet?.show()
    }

    private fun hideBottomSheet() {
        SnsLog.common.logger.d("SNSESignFragment", "hideBottomSheet", null)
        // The callback is cleared before hiding, so this hide is not reported to
        // onBottomSheetStateChanged, whose dismiss branch would reset the state.
        bottomSheet?.setStateCallback(null)
        bottomSheet?.hide()
        bottomSheet?.setVisibility(View.GONE)
        contentView = null
    }

    companion object {
        /**
         * The same key is used by the result listener and by forResult, so the two must match.
         */
        private const val OTP_REQUEST_KEY = "esign_otp"
    }
}
