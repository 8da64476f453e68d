/*
 * Runs the eKYC step's screen from the state its view model holds. handleState picks the view for
 * each state: a CameraFrame shows the source form and its continue button, an EkycOauthState shows
 * the instructions sheet, whose confirmation loads the source's page into a WebView in a bottom
 * sheet, and an EkycResendResult sets up the code entry, its error and the resend button. An
 * OpenEidEvent opens the eID reading screen for a result, and the listener set in onCreate polls
 * the check once that result is RESULT_OK. The sheet's behavior exists only between onViewCreated
 * and onDestroyView.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main.EidMainScreen
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.view.isVisible
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseState
import com.ixrevan.sns.core.presentation.base.BaseStateFragment
import com.ixrevan.sns.core.widget.pincode.SNSPinView
import com.ixrevan.sns.core.presentation.form.FormFragment
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel

/**
 * The eKYC step's screen: the source form (in a FormFragment) and its continue button, the code the
 * source sent (submitted once complete), its error and the resend action.
 */
internal class EkycFragment : BaseStateFragment<EkycScopeState, EkycPreviewViewModel>(), FormViewModel.Holder {

    /**
     * The same view model that drives this screen also serves as the form's view model.
     */
    override fun formViewModel(): FormViewModel = viewModel

    /**
     * The store owner is resolved on first use, not when the fragment is built.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(ParentFragmentProvider(this)))
    override val viewModel: EkycPreviewViewModel by viewModelLazy(ViewModelStoreProvider(storeOwner), DefaultCreationExtrasProvider(storeOwner)) {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = serviceLocator.let {
                // Without arguments, the source id and country are null, so the view model asks
                // for the country and source itself.
                EkycPreviewViewModel(idDocSetType.orEmpty(), it.commonRepository, it.dynamicRepository, it.applicantRepository, it.applicantDataLoader.value,
                    arguments?.getString("ekyc_source_id"), arguments?.getString("ekyc_country")) as T
            }
        }
    }

    override val layoutId: Int get() = R.layout.sns_fragment_ekyc

    /** The sheet with the source's page, while the view lives. */
    @JvmField var sheetBehavior: BottomSheetBehavior<View>? = null

    /** The instructions before the source's page; confirming them opens the page. */
    private val instructionsSheet = EkycInstructionsBottomSheet(this, { (viewModel.currentState() as? EkycOauthState)?.instructions }) {
        (viewModel.currentState() as? EkycOauthState)?.source?.let { openSourcePage(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sheet starts hidden and is expanded only by openSourcePage.
        sheetBehavior = BottomSheetBehavior.from<View>(view.findViewById(R.id.sns_ekyc_web_sheet)).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(WebViewSheetCallback(this@EkycFragment))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Dropped with the view, so openSourcePage's safe call does nothing until the next view is
        // made.
        sheetBehavior = null
        super.onDestroyView()
    }

    private fun openSourcePage(source: InstructionsSource) {
        // Without a view there is nothing to load the page into, and the sheet stays as it is.
        val webView = view?.findViewById<WebView>(R.id.sns_ekyc_web_view) ?: return
        webView.settings.javaScriptEnabled = true
        // The client is given the source, so the page is read together with the source's base URL.
        webView.webViewClient = InstructionsWebViewClient(this, source)
        webView.loadUrl(source.url)
        // The page starts loading before the sheet is expanded to show it.
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A card read for the check: its status is polled.
        parentFragmentManager.setFragmentResultListener(EID_REQUEST, this) { _, result ->
            if (result.getInt(RESULT_CODE) == Activity.RESULT_OK) viewModel.pollCheck()
        }
    }

    override fun handleEvent(event: ViewEvent) {
        // Any other event goes to the base screen's handling.
        if (event !is OpenEidEvent) return super.handleEvent(event)
        val response = event.response
        val screen = EidMainScreen().apply {
            arguments = bundleOf(
                "eid_mobile_token" to response.mobileToken, "eid_url" to response.eidUrl,
                "eid_certificate_pem" to response.certificatePem, "ekyc_confirmation_id" to response.confirmationId,
            )
        }
        // The key matches the one the onCreate listener waits on, so the eID screen's result
        // reaches pollCheck.
        navigateTo(screen.forResult(EID_REQUEST), EID_REQUEST)
    }

    /** The code's error text. */
    fun getInputView(): TextView? = view?.findViewById(R.id.sns_pin_error)

    fun getPinView(): SNSPinView? = view?.findViewById(R.id.sns_pin_code)

    override fun handleState(state: BaseState, savedInstanceState: Bundle?) {
        // Any state other than CameraFrame hides the source form.
        view?.findViewById<View>(R.id.sns_ekyc_form)?.isVisible = state is CameraFrame
        if (state is CameraFrame) return showSourceForm(state)
        // The source's page opens only after the instructions are confirmed.
        if (state is EkycOauthState) return instructionsSheet.showSheet()
        // Other states, such as the empty or failure ones, change nothing more here.
        val code = state as? EkycResendResult ?: return
        val pin = getPinView() ?: return
        // The code cells are set up on the first code entry.
        if (!pin.isVisible) {
            pin.isVisible = true
            // Without a maxLength in the response, the pin view keeps its own cell count.
            code.response?.rules?.maxLength?.let { pin.setItemCount(it) }
            // Added only inside this first-entry branch, so later code states do not add more
            // watchers.
            pin.addTextChangedListener(PinTextWatcher(this))
            pin.requestFocus()
        }
        code.message?.let {
            getInputView()?.text = it
            pin.setError(true)
        }
        val resend = view?.findViewById<TextView>(R.id.sns_resend_verification_code) ?: return
        resend.text = code.label
        // A new code may be asked for once the countdown is over (or a code was refused).
        resend.isEnabled = code.time == 0L
        resend.setOnClickListener {
            // The entered digits are cleared before a new code is asked for.
            pin.text = null
            viewModel.resend()
        }
    }

    private fun showSourceForm(state: CameraFrame) {
        // commitNow attaches the form at once, so a repeated CameraFrame finds it and does not add
        // a second one.
        if (childFragmentManager.findFragmentById(R.id.sns_form_placeholder) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.sns_form_placeholder, FormFragment.create("SNSEkycFragment", idDocSetType)).commitNow()
        }
        val button = view?.findViewById<TextView>(R.id.sns_primary_button) ?: return
        button.text = state.continueLabel
        // submitSource checks that a source is chosen and that each required field is filled
        // before the check starts.
        button.setOnClickListener { viewModel.submitSource() }
    }

    companion object {
        /**
         * Used both for the navigation to the eID screen and for the result listener.
         */
        private const val EID_REQUEST = "sns_ekyc_eid"
    }
}
