/*
 * Shows the exit survey as a form of reasons hosted in a child FormFragment, with continue and
 * skip buttons below it, and replaces the form with a thank-you view once the survey is done. The
 * view model drives the screen through handleSuccessState. A ShowingState sets the button texts,
 * turns continue on or off and adds the form once. A SuccessState logs the chosen reasons, removes
 * the form, hides both buttons and inflates the success layout into the content container. Button
 * clicks only send intents to the view model, and formViewModel hands that same view model to the
 * child form as its FormViewModel.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import androidx.viewbinding.ViewBindings
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.helper.ThemeTextHelper
import com.ixrevan.sns.core.presentation.form.FormFragment
import com.ixrevan.sns.core.theme.SNSMetricElement
import com.ixrevan.sns.core.widget.SNSImageView
import com.ixrevan.sns.core.widget.SNSLinkButton
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.databinding.FragmentExitSurveyBinding
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.common.ViewById
import com.ixrevan.sns.internal.core.common.bindText
import com.ixrevan.sns.internal.core.common.clearConstraints
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel
import com.ixrevan.sns.internal.core.presentation.theme.SNSCustomizationThemeImpl
import com.ixrevan.sns.internal.core.presentation.theme.TextAlignmentMetric
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState

internal class ExitSurveyFragment : BaseFragment<FragmentExitSurveyBinding, ExitSurveyState, ExitSurveyViewModel>(),
    FormViewModel.Holder {

    /**
     * Each view property is nullable, so every use goes through ?. and does nothing when the view
     * cannot be found.
     */
    val poweredByText: TextView? by ViewById(R.id.sns_powered)

    private val toolBar: SNSToolbarView? by ViewById(R.id.sns_toolbar)

    private val content: ViewGroup? by ViewById(R.id.sns_content)

    private val btnContinue: TextView? by ViewById(R.id.sns_continue)

    private val btnSkip: TextView? by ViewById(R.id.sns_skip)

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the owner must first be read from one thread
     * only; both view model providers below share this one lazy owner.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentProvider(this)))
    /**
     * The factory gets this fragment, serviceLocator and the fragment arguments, and the store and
     * creation extras come from the same owner.
     */
    override val viewModel: ExitSurveyViewModel by viewModelLazy(ViewModelStoreProvider(storeOwner), CreationExtrasProvider(storeOwner)) { ExitSurveyViewModelFactory(this, serviceLocator, arguments) }

    override val logTag: String
        get() = "SNSExitSurveyFragment"

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentExitSurveyBinding {
        val view = inflater.inflate(R.layout.sns_fragment_exit_survey, container, false)
        // Every required child view must be present before the binding is created.
        var missingId = R.id.sns_content
        if (ViewBindings.findChildViewById<FrameLayout>(view, missingId) != null) {
            missingId = R.id.sns_continue
            if (ViewBindings.findChildViewById<SNSPrimaryButton>(view, missingId) != null) {
                missingId = R.id.sns_guideline_end
                if (ViewBindings.findChildViewById<Guideline>(view, missingId) != null) {
                    missingId = R.id.sns_guideline_start
                    if (ViewBindings.findChildViewById<Guideline>(view, missingId) != null) {
                        missingId = R.id.sns_skip
                        if (ViewBindings.findChildViewById<SNSLinkButton>(view, missingId) != null) {
                            missingId = R.id.sns_toolbar
                            if (ViewBindings.findChildViewById<SNSToolbarView>(view, missingId) != null) {
                                // The root is cast to ConstraintLayout, so a layout with another
                                // root type fails here with a ClassCastException.
                                return FragmentExitSurveyBinding(view as ConstraintLayout)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * States other than ShowingState and SuccessState are ignored here.
     */
    override fun handleSuccessState(state: BaseViewState, args: Bundle?) {
        if (state is ShowingState) {
            // The enabled flag is applied on every ShowingState, so each option toggle reaches the
            // button, while the texts and the form are set only once below.
            btnContinue?.isEnabled = state.buttonEnabled
            val continueText = state.continueText
            val skipText = state.skipText
            content?.let {
                // The form is added only while the container holds no fragment, so repeated
                // ShowingState emissions do not create it again.
                if (childFragmentManager.findFragmentById(it.id) == null) {
                    btnContinue?.text = continueText
                    btnSkip?.text = skipText
                    childFragmentManager.beginTransaction().apply {
                        replace(it.id, FormFragment.newInstance("ExitSurvey", idDocSetType))
                        // commitAllowingStateLoss does not throw if the fragment state is already
                        // saved, but the transaction can then be lost.
                        commitAllowingStateLoss()
                    }
                }
            }
        } else if (state is SuccessState) {
            // toList takes a snapshot of the selected set, in its iteration order, for the
            // "reasons" value.
            analyticsDelegate.sendEvent(
                screen,
                idDocSetType,
                Control.ContinueButton,
                mapOf(
                    "reasons" to state.selectedOptions.toList(),
                ),
            )

            val successText = state.successText

            // The child form is removed before the container's views are cleared and reused for
            // the success layout.
            content?.let {
                val contentFragment = childFragmentManager.findFragmentById(it.id)

                contentFragment?.let {
                    childFragmentManager.beginTransaction().apply {
                        remove(it)
                        commitAllowingStateLoss()
                    }
                }
            }

            btnContinue?.visibility = View.GONE
            btnSkip?.visibility = View.GONE

            content?.let {
                it.clearConstraints(4)
                it.removeAllViews()
                // With attachToRoot true, inflate returns the container itself, so the lookups
                // below search the whole container.
                val successView = LayoutInflater.from(requireContext()).inflate(R.layout.sns_exit_survey_success, it, true)

                successView.findViewById<SNSImageView>(R.id.sns_success_icon)?.apply {
                    // The icon comes from the SDK icon handler under the SUCCESS result name and
                    // is shown in the APPROVED step state.
                    val resolvedIcon = SdkHolder.iconHandler.onResolveIcon(
                        requireContext(),
                        SNSIconHandler.SNSResultIcons.SUCCESS.imageName,
                    )
                    setImageDrawable(resolvedIcon)
                    setSnsStepState(SNSStepState.APPROVED)
                }

                successView.findViewById<TextView>(R.id.sns_success_title)?.apply {
                    bindText(successText)
                }

            }

        }

    }

    /**
     * Sets up the buttons once the view exists; the toolbar close button is hidden, so the screen
     * can be left only through these buttons.
     */
    override fun onViewCreated(view: View, args: Bundle?) {
        super.onViewCreated(view, args)

        toolBar?.setCloseButtonVisible(false)

        // Skip logs its analytics event first, then sends ConfirmSurveyAction, which the view
        // model handles by finishing at once.
        btnSkip?.setOnClickListener {
            analyticsDelegate.sendEvent(screen, idDocSetType, Control.SkipButton)
            viewModel.intent(ConfirmSurveyAction.INSTANCE)
        }
        btnContinue?.apply {
            // Continue starts disabled until a ShowingState reports at least one selected option;
            // its click sends DismissSurveyAction, which the view model handles by submitting.
            isEnabled = false
            setOnClickListener {
                viewModel.intent(DismissSurveyAction.INSTANCE)
            }
        }

        val customization = SdkHolder.customization
        val customizationTheme = customization?.theme
        // Alignment is applied only when the theme is SNSCustomizationThemeImpl and the section
        // header metric is a TextAlignmentMetric; both buttons take it.
        if (customizationTheme is SNSCustomizationThemeImpl) {
            (customizationTheme.metrics?.get(SNSMetricElement.SECTION_HEADER_ALIGNMENT.value)
                ?.let { it as? TextAlignmentMetric }
                )?.value?.let { alignment ->
                listOfNotNull(btnContinue, btnSkip).forEach { ThemeTextHelper.applyTextAlignment(it, alignment) }
            }
        }
    }

    /**
     * The same fixed type is passed to the form and to every analytics event on this screen.
     */
    override val idDocSetType: String
        get() = "TYPE_UNKNOWN"

    /**
     * Lets the child form reach this fragment's ExitSurveyViewModel as its FormViewModel.
     */
    override fun formViewModel(): FormViewModel = viewModel

}
