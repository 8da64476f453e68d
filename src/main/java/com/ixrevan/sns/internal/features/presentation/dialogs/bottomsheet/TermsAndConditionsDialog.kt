/*
 * Shows a string of agreement text in a bottom sheet, either as an HTML page in a web view or as
 * parsed text whose links open through the host activity. newInstance puts the string in the
 * arguments. onCreateView inflates the layout and builds the binding, and onViewCreated reads the
 * string back and hides whichever container it does not use. The binding lives only from
 * onCreateView to onDestroyView. Showing the sheet expands it fully and records analytics, and the
 * close button records a click before dismissing.
 */
package com.ixrevan.sns.internal.features.presentation.dialogs.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider
import com.ixrevan.sns.core.theme.SNSMetricElement
import com.ixrevan.sns.core.widget.SNSBottomSheetView
import com.ixrevan.sns.core.widget.SNSTextView
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.databinding.TermsAndConditionsBinding
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.ActivityHolder
import com.ixrevan.sns.internal.core.common.ClickableHelper
import com.ixrevan.sns.internal.core.common.HtmlTextUtils
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.common.UrlPatterns
import com.ixrevan.sns.internal.core.presentation.theme.SNSCustomizationThemeImpl
import com.ixrevan.sns.internal.core.presentation.theme.SizeMetric
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity

internal class TermsAndConditionsDialog : BottomSheetDialogFragment() {

    /**
     * The listeners are attached to the dialog that the superclass builds, so the sheet is
     * expanded and analytics recorded once it is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setOnShowListener(::onDialogShown)
        setOnDismissListener(::onDialogDismissed)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sns_fragment_terms_and_conditions, container, false)
        // Holds the id of the child view being looked up, reported if it is missing
        var missingId = R.id.sns_content
        // Each lookup sets missingId before it tries, so when a lookup returns null and the block
        // exits, the reported ID is exactly the missing view. On success the function returns from
        // inside the block, so the throw below runs only on a miss.
        run {
            val content = ViewBindings.findChildViewById<NestedScrollView>(view, missingId) ?: return@run
            missingId = R.id.sns_text
            val text = ViewBindings.findChildViewById<SNSTextView>(view, missingId) ?: return@run
            missingId = R.id.sns_toolbar
            val toolbar = ViewBindings.findChildViewById<SNSToolbarView>(view, missingId) ?: return@run
            missingId = R.id.sns_web_content
            val webContent = ViewBindings.findChildViewById<NestedScrollView>(view, missingId) ?: return@run
            missingId = R.id.sns_webview
            val webview = ViewBindings.findChildViewById<WebView>(view, missingId) ?: return@run
            val root = view as SNSBottomSheetView
            binding = TermsAndConditionsBinding(root, content, text, toolbar, webContent, webview)
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding destroyed views; onViewCreated
        // reads it through a safe call.
        binding = null
    }

    var binding: TermsAndConditionsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            setupToolbar(toolbar)
            // With no arguments or no string, neither container is hidden and nothing is loaded.
            arguments?.getString(ARGS_DATA)?.let { dataModel ->
                // Markup goes to the web view, everything else to the text view
                if (UrlPatterns.HTML_PATTERN.matcher(dataModel).find()) {
                    content.visibility = View.GONE
                    webview.loadDataWithBaseURL(null, dataModel, "text/html", "UTF-8", null)
                } else {
                    webContent.visibility = View.GONE
                    text.text = HtmlTextUtils.parseHtml(dataModel, requireContext())
                    text.let { ClickableHelper.setOnLinkClick(it, ::openUrl) }
                }
            }
            ((SdkHolder.customization?.theme as? SNSCustomizationThemeImpl)?.metrics
                ?.get(SNSMetricElement.SCREEN_HORIZONTAL_MARGIN.value) as? SizeMetric)?.value
                ?.toFloat()?.toInt()?.let { horizontalPaddings ->
                    webContent.setPadding(
                        horizontalPaddings,
                        webContent.paddingTop,
                        horizontalPaddings,
                        webContent.paddingBottom
                    )
                }
        }
    }

    /**
     * The close icon comes from the icon handler first and falls back to the bundled drawable when
     * the handler returns null.
     */
    private fun setupToolbar(toolbar: SNSToolbarView) {
        val context = requireContext()
        toolbar.setCloseButtonDrawable(
            SdkHolder.iconHandler.onResolveIcon(
                context,
                SNSIconHandler.SNSCommonIcons.CLOSE.imageName
            ) ?: ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.sns_ic_close,
                context.theme
            )
        )
        toolbar.setOnCloseButtonClickListener(::onCloseClick)
    }

    /**
     * Takes the type from the last fragment in the parent manager that implements
     * IdDocSetTypeProvider, or "TYPE_UNKNOWN" if there is none. It is resolved on first use and
     * then kept, so later fragment changes are not seen.
     */
    private val idDocSetType: String by lazy {
        parentFragmentManager.fragments.lastOrNull { it is IdDocSetTypeProvider }
            ?.let { (it as IdDocSetTypeProvider).idDocSetType } ?: "TYPE_UNKNOWN"
    }

    /**
     * Every analytics call below passes the same screen and type as this delegate.
     */
    private val analytics by lazy { AnalyticsDelegate(Screen.AgreementScreen, idDocSetType) }

    /**
     * If the sheet's frame is not found, the function returns before screenOpened is recorded, so
     * that event depends on the sheet being expanded.
     */
    private fun onDialogShown(dialog: DialogInterface) {
        (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED } ?: return
        analytics.screenOpened(Screen.AgreementScreen, idDocSetType)
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        analytics.screenClosed(Screen.AgreementScreen, idDocSetType)
    }

    private fun onCloseClick(view: View) {
        analytics.controlClicked(Screen.AgreementScreen, idDocSetType, Control.CloseButton)
        dismiss()
    }

    /**
     * A URL is opened only when the host activity implements ActivityHolder, and it is then
     * treated as an SNSAppActivity.
     */
    private fun openUrl(url: String) {
        (activity as? ActivityHolder)?.run {
            (this as SNSAppActivity).openUrl(
                url,
                true
            )
        }
    }

    companion object {

        /**
         * newInstance stores the data string under this key, and onViewCreated reads it from
         * there.
         */
        private const val ARGS_DATA = "ARGS_DATA"

        const val TAG = "TermsAndConditionsDialog"

        /** The sheet for [data]: a page of HTML, or text whose links open. */
        fun newInstance(data: String) = TermsAndConditionsDialog().apply { arguments = Bundle().apply { putString(ARGS_DATA, data) } }

    }

}
