/*
 * Hosts the screen that reads an identity document's chip over NFC, built from an AccessMode
 * passed in its arguments bundle. The view model comes from a factory that receives the fragment,
 * the service locator and the raw arguments. The init block registers an NFC presenter, an exit
 * confirmation and a layout controller; each gets lambdas, so the view model and arguments are
 * read only when those helpers call them. Those helpers draw the states, which is why
 * handleSuccessState does nothing.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.Guideline
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import androidx.viewbinding.ViewBindings
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.widget.SNSBackgroundConstraintLayout
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSSecondaryButton
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.databinding.SnsFragmentMrtdReadBinding
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadPresenter
import com.ixrevan.sns.internal.features.data.model.common.AccessMode
import com.ixrevan.sns.internal.features.data.model.common.BasicAccess
import com.ixrevan.sns.internal.features.data.model.common.KinegramAccess
import com.ixrevan.sns.internal.features.data.model.common.MRTDInstructionType

internal class MrtdScreen : BaseFragment<SnsFragmentMrtdReadBinding, MrtdScreenState, MrtdReadViewModel>() {

    /**
     * Null when arguments are missing; the later args!! uses then throw NullPointerException, so
     * the fragment should be created through newInstance.
     */
    private val args by lazy {
        arguments?.let { getParcelableCompat(it, "ARGS_MRTD_DOCUMENT", AccessMode::class.java, null) }
    }

    /**
     * Lazy without locking, so the first read should come from one thread, the main one for
     * fragment work.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(MrtdFragmentProvider(this)))
    override val viewModel: MrtdReadViewModel by viewModelLazy(ViewModelStoreProvider(storeOwner), DefaultCreationExtrasProvider(storeOwner)) { MrtdViewModelFactory(this, serviceLocator, arguments) }

    init {
        // Only lambdas are passed here, so nothing reads viewModel during construction; the view
        // model is created on the first call of a lambda.
        NfcReadPresenter(this, { viewModel.nfcReadState }, { viewModel.intent(CancelIntent) })
        MrtdExitConfirmationFragment(this) { viewModel.nfcReadResult }
        MrtdLayoutController(this, { viewModel.detailsState }) {
            // The animation follows the instruction type: ECard gives the ID card animation,
            // EPassportDataPage gives passport_1, and every other type falls through to
            // passport_2.
            SidenessResolver(
                when (args!!.instructionType) {
                    MRTDInstructionType.ECard -> R.raw.sns_animation_nfc_id_card
                    MRTDInstructionType.EPassportDataPage -> R.raw.sns_animation_nfc_passport_1
                    else -> R.raw.sns_animation_nfc_passport_2
                },
                args!!.idDocType,
                args!!.country
            )
        }
    }

    /**
     * Taken from the document type in args, the same value newInstance stores under
     * ARG_ID_DOC_SET_TYPE.
     */
    override val idDocSetType: String
        get() = args!!.document.type.value

    // The controllers registered in init render the states.
    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) = Unit

    /**
     * The when has no else, so it covers every AccessMode subtype; a BasicAccess argument gives
     * reader = "basic".
     */
    override val openPayload: Map<String, Any?>
        get() = mapOf(
            "reader"
                    to when (args!!) {
                is BasicAccess -> "basic"
                is KinegramAccess -> "kinegram"
            }
        )

    // Checks that every required child view exists before creating the binding.
    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): SnsFragmentMrtdReadBinding {
        // Each nested check moves id on to the next view before checking it, so on failure id
        // holds the first missing view; if the container exists but sns_guideline_end does not,
        // the message names sns_guideline_end.
        val view = inflater.inflate(R.layout.sns_fragment_mrtd_read, container, false)
        val root = view as SNSBackgroundConstraintLayout
        var id = R.id.sns_custom_view_container
        if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
            id = R.id.sns_guideline_end
            if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                id = R.id.sns_guideline_start
                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                    id = R.id.sns_primary_button
                    if (ViewBindings.findChildViewById<SNSPrimaryButton>(view, id) != null) {
                        id = R.id.sns_secondary_button
                        if (ViewBindings.findChildViewById<SNSSecondaryButton>(view, id) != null) {
                            id = R.id.sns_toolbar
                            if (ViewBindings.findChildViewById<SNSToolbarView>(view, id) != null) {
                                return SnsFragmentMrtdReadBinding.bind(root)
                            }
                        }
                    }
                }
            }
        }
        // Building the message needs the id to be a valid resource; all six ids come from R, so it
        // is.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override val logTag: String get() = "SNSMRTDReadFragment"

    companion object {
        /** The NFC screen reading the chip with [access]. */
        fun newInstance(access: AccessMode) = MrtdScreen().apply {
            // The parcel key must match the one read in args, or args becomes null and the screen
            // throws on first use.
            arguments = Bundle().apply {
                putParcelable("ARGS_MRTD_DOCUMENT", access)
                putString(ARG_ID_DOC_SET_TYPE, access.document.type.value)
            }
        }
    }
}
