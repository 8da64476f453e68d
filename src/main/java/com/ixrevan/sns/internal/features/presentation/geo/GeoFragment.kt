/*
 * Renders the geo proof-of-address screen from GeoState values supplied by
 * ProofOfAddressGeoViewModel and sends button intents back to it. An InfoPage shows the icon and
 * text panel, and a ConfirmAddressForm swaps in a child FormFragment. The location service,
 * permission-denial and location-acquisition presenters are registered at construction and read
 * their controllers from the view model. A ResolveContinuation event hands the view model's
 * document to the parent as a fragment result.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.core.presentation.form.FormFragment
import com.ixrevan.sns.internal.core.presentation.android.location.LocationSource
import com.ixrevan.sns.databinding.SnsFragmentGeoBinding
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.common.ClickUtils
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.hideViews
import com.ixrevan.sns.internal.core.presentation.android.PermissionDeniedHandler
import com.ixrevan.sns.internal.core.presentation.android.location.LocationAcquisitionPresenter
import com.ixrevan.sns.internal.core.presentation.android.location.LocationServicePresenter
import com.ixrevan.sns.internal.core.presentation.form.FormController
import com.ixrevan.sns.internal.core.presentation.form.FormHost

internal class GeoFragment : BaseFragment<SnsFragmentGeoBinding, GeoState, ProofOfAddressGeoViewModel>(), FormHost {

    override val logTag: String = "SumSubGeo"

    /**
     * Resolved once on first use without synchronization; both lambdas below share this single
     * instance for the store and creation extras.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, GeoViewModelStoreOwnerProvider(GeoFragmentProvider(this)))

    private val geoViewModel: ProofOfAddressGeoViewModel by viewModelLazy(ViewModelStoreLambda(storeOwner), CreationExtrasLambda(storeOwner)) {
        GeoViewModelFactory(this, serviceLocator, appListener, arguments)
    }

    /**
     * Each presenter gets a lambda rather than a controller, so the lazy geoViewModel is not
     * created while the fragment is being constructed, only when a lambda runs.
     */
    init {
        LocationServicePresenter(this) { geoViewModel.locationController }
        PermissionDeniedHandler(this) { geoViewModel.permissionsController }
        // The cast throws ClassCastException when the lambda runs if locationProvider is not a
        // LocationSource.
        LocationAcquisitionPresenter(this) { geoViewModel.locationProvider as LocationSource }
    }

    override val viewModel: ProofOfAddressGeoViewModel
        get() = geoViewModel

    override val formController: FormController
        get() = geoViewModel

    /**
     * Also passed to FormFragment.Factory.create when the form is first shown.
     */
    override val idDocSetType: String
        get() = geoViewModel.document.type.value

    override fun trackOpen() {
        // tracked already in VM
    }

    /**
     * Base handling runs first; then ResolveContinuation is published under request key
     * "geo_request_fallback" with the document parcelled under "geo_fallback_document".
     */
    override fun handleEvent(event: ViewEvent) {
        super.handleEvent(event)
        when (event) {
            is GeoEvent.ResolveContinuation -> setFragmentResult("geo_request_fallback", Bundle().apply {
                putParcelable("geo_fallback_document", geoViewModel.document)
            })
            else -> Unit
        }
    }

    /**
     * Any state that is not a GeoState throws ClassCastException here.
     */
    override fun handleSuccessState(state: BaseViewState, payload: Bundle?) = renderState(state as GeoState)

    private fun renderState(state: GeoState) {
        log("handleSuccessState: ${state::class.simpleName}")

        when (state) {
            is InfoPage -> {
                viewBinding?.apply {
                    // Keeps the form container out of view while the info panel is shown.
                    hideViews(placeholder)
                    state.infoPanel.let { panel ->
                        viewBinding?.apply {
                            icon.isVisible = true
                            icon.setImageDrawable(SdkHolder.iconHandler.onResolveIcon(requireContext(), panel.icon.imageName))
                            ConfigurationUtils.setTextOrHide(title, panel.title)
                            ConfigurationUtils.setTextOrHide(subtitle1, panel.subtitle1)
                            // The divider is visible only for a non-null dividerText; assigning
                            // null text clears it.
                            subtitleDivider.isVisible = panel.dividerText != null
                            subtitleDivider.text = panel.dividerText
                            ConfigurationUtils.setTextOrHide(subtitle2, panel.subtitle2)
                        }
                    }
                    // A null buttonsPanel hides both buttons through bindActionButton(null).
                    state.buttonsPanel.let { panel ->
                        viewBinding?.apply {
                            primaryButton.bindActionButton(panel?.primaryButton)
                            secondaryButton.bindActionButton(panel?.secondaryButton)
                        }
                    }
                }
            }

            is ConfirmAddressForm -> {
                viewBinding?.apply {
                    // The reverse of the InfoPage branch: info views are hidden and the form
                    // container is shown.
                    hideViews(icon, title, subtitle1, subtitleDivider, subtitle2)
                    placeholder.isVisible = true
                    (childFragmentManager.findFragmentById(R.id.sns_form_placeholder) as? FormFragment)
                        ?: childFragmentManager.beginTransaction().run {
                            // Reached only when no FormFragment is already in
                            // sns_form_placeholder, so repeated renders keep the existing child;
                            // commit() applies the transaction asynchronously.
                            replace(R.id.sns_form_placeholder, FormFragment.Factory.create(logTag, idDocSetType))
                            commit()
                        }
                    state.buttonsPanel.let { panel ->
                        viewBinding?.apply {
                            primaryButton.bindActionButton(panel?.primaryButton)
                            secondaryButton.bindActionButton(panel?.secondaryButton)
                        }
                    }
                }
            }
        }
    }

    /**
     * Null hides the button but leaves its earlier text and click handler in place. Otherwise the
     * button shows the text, is enabled only when hasIntent is true, and on click passes
     * spec.intent to the view model, doing nothing when that intent is null.
     */
    private fun MaterialButton.bindActionButton(intent: ButtonSpec?) {
        isVisible = intent != null
        intent?.let { spec ->
            text = spec.text
            isEnabled = spec.hasIntent
            ClickUtils.setOnClick({
                spec.intent?.let { geoViewModel.intent(it) }
            }, this)
        }
    }

    /**
     * attachToParent is false because the fragment manager attaches the returned view itself.
     */
    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): SnsFragmentGeoBinding {
        return SnsFragmentGeoBinding.inflate(inflater, container, false)
    }
}
