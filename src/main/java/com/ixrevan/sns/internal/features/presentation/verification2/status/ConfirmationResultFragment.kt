/*
 * Shows the outcome of a phone or email confirmation as a step-state icon, a message and an
 * optional button. The view model comes from a lazily resolved store owner, and its factory needs
 * the ScreenKey stored under "result_screen" in the arguments. Without that key, both the factory
 * and idDocSetType throw IllegalArgumentException. States that the base class reports as
 * successful are rendered into the binding. A button click pops the host's back stack to the phone
 * or email destination that matches the host's identifier type.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import androidx.viewbinding.ViewBindings
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.widget.SNSImageView
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.databinding.SnsFragmentVerificationStatus2Binding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.BundleUtils
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.presentation.screen.navigation.EmailDestination
import com.ixrevan.sns.internal.core.presentation.screen.navigation.PhoneDestination
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenKey
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel

internal class ConfirmationResultFragment : BaseFragment<SnsFragmentVerificationStatus2Binding, ViewState, ConfirmationResultViewModel>() {

    /**
     * The lazy holder is not synchronized, so it must not be read from several threads at once.
     * The same holder feeds both the store and the creation-extras providers, so the view model's
     * store and its extras come from one owner.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(StatusOwnerProvider(this)))

    /**
     * The factory comes from createViewModelFactory, which throws if the result_screen argument is
     * missing.
     */
    private val confirmationViewModel: ConfirmationResultViewModel by viewModelLazy(ViewModelStoreProvider(storeOwner), ViewModelCreationExtrasProvider(storeOwner)) { createViewModelFactory() }

    /**
     * Maps the argument's identifier type to a fixed string: PHONE gives PHONE_VERIFICATION and
     * EMAIL gives EMAIL_VERIFICATION. Reading this property without the argument throws.
     */
    override val idDocSetType: String? get() {
        val screen = arguments?.run {
            BundleUtils.get(this, "result_screen", ScreenKey::class.java, null)
        } ?: throw IllegalArgumentException("VerificationResultFragment requires Status in arguments")

        return when (screen.identifierType) {
            ValidationIdentifierType.PHONE -> "PHONE_VERIFICATION"
            ValidationIdentifierType.EMAIL -> "EMAIL_VERIFICATION"
        }
    }

    override val screen: Screen get() = Screen.ConfirmationContactScreen

    override val viewModel: ConfirmationResultViewModel get() = confirmationViewModel

    /**
     * The unchecked cast expects the base class to deliver only this screen's ViewState. Any other
     * state type throws ClassCastException.
     */
    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) = render(state as ViewState)

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): SnsFragmentVerificationStatus2Binding {
        // The view is inflated with attachToRoot false, so it is returned unattached to the
        // container.
        val view = inflater.inflate(R.layout.sns_fragment_verification_status2, container, false)
        // Each required child is looked up in turn; the first missing one is reported.
        var missingId = R.id.sns_guideline_center
        if (ViewBindings.findChildViewById<Guideline>(view, missingId) != null) {
            missingId = R.id.sns_guideline_end
            if (ViewBindings.findChildViewById<Guideline>(view, missingId) != null) {
                missingId = R.id.sns_guideline_start
                if (ViewBindings.findChildViewById<Guideline>(view, missingId) != null) {
                    missingId = R.id.sns_primary_button
                    val primaryButton = ViewBindings.findChildViewById<SNSPrimaryButton>(view, missingId)
                    if (primaryButton != null) {
                        missingId = R.id.sns_status_comment
                        val title = ViewBindings.findChildViewById<SNSSubtitle2TextView>(view, missingId)
                        if (title != null) {
                            missingId = R.id.sns_status_icon
                            val icon = ViewBindings.findChildViewById<SNSImageView>(view, missingId)
                            if (icon != null) {
                                missingId = R.id.sns_toolbar
                                if (ViewBindings.findChildViewById<SNSToolbarView>(view, missingId) != null) {
                                    // Seven children are checked, but only the button, message
                                    // text and icon are kept in the binding. The three guidelines
                                    // and the toolbar are checked for presence only.
                                    return SnsFragmentVerificationStatus2Binding(view as ConstraintLayout, primaryButton, title, icon)
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if sns_status_icon is absent, missingId still holds that ID when the chain
        // falls through, so its resource name appears in the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Reads the same argument as idDocSetType and hands it to the factory together with this
     * fragment.
     */
    private fun createViewModelFactory(): ConfirmationResultViewModelFactory {
        val screen = arguments?.run {
            BundleUtils.get(this, "result_screen", ScreenKey::class.java, null)
        } ?: throw IllegalArgumentException("VerificationResultFragment requires Status in arguments")

        return ConfirmationResultViewModelFactory(this, screen)
    }

    private fun render(state: ViewState) {
        // Rendering is skipped entirely when viewBinding is null.
        with(viewBinding ?: return) {
            // A failure state shows the REJECTED step state; every other state shows APPROVED.
            icon.setSnsStepState(if (state.isFailure) SNSStepState.REJECTED else SNSStepState.APPROVED)
            // The drawable is resolved through the SDK-wide icon handler, using the state's icon
            // value.
            icon.setImageDrawable(SdkHolder.iconHandler.onResolveIcon(requireContext(), state.icon))
            title.text = state.title
            // When a label is present, each render makes the button visible, sets its text,
            // re-enables it and replaces its click listener. A null label only hides the button.
            if (state.primaryButton != null) {
                primaryButton.visibility = View.VISIBLE
                primaryButton.text = state.primaryButton
                primaryButton.isEnabled = true
                primaryButton.setOnClickListener(::onButtonClick)
            } else {
                primaryButton.visibility = View.GONE
            }
        }
    }

    private fun onButtonClick(view: View) {
        // The cast throws if the parent view model is not a VerificationHostViewModel.
        val vm = confirmationViewModel.parentViewModel as VerificationHostViewModel
        val screen = when (vm.identifierType) {
            ValidationIdentifierType.EMAIL -> EmailDestination
            ValidationIdentifierType.PHONE -> PhoneDestination
        }
        // Pops the back stack until the phone or email destination that matches the host's
        // identifier type.
        vm.backStack.popUntil(screen)
    }

}
