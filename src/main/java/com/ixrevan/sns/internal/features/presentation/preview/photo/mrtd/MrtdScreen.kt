package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.widget.SNSBackgroundConstraintLayout
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSSecondaryButton
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.databinding.FragmentMrtdReadBinding
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadBinder
import com.ixrevan.sns.internal.features.data.model.common.AccessMode
import com.ixrevan.sns.internal.features.data.model.common.BasicAccess
import com.ixrevan.sns.internal.features.data.model.common.KinegramAccess
import com.ixrevan.sns.internal.features.data.model.common.MRTDInstructionType

/**
 * Screen for reading a document chip over NFC. Most behaviour is attached through the binders
 * registered in init.
 */
internal class MrtdScreen : BaseFragment<FragmentMrtdReadBinding, MrtdScreenState, MrtdReadViewModel>() {

    /**
     * Lazy, so the arguments are read on first use rather than at construction. It is null when no
     * arguments were passed, and every args!! below then throws.
     */
    private val args by lazy {
        arguments?.let { getParcelableCompat(it, "ARGS_MRTD_DOCUMENT", AccessMode::class.java, null) }
    }

    override val viewModel: MrtdReadViewModel by viewModels { MrtdViewModelFactory(this, serviceLocator, arguments) }

    /**
     * The binders are registered in the constructor. Their lambdas touch viewModel only when
     * called, so no view model is created during construction.
     */
    init {
        NfcReadBinder(this, { viewModel.nfcPresenter }, { viewModel.intent(NfcReadIntent) })
        MrtdStateBinder(this) { viewModel.stateHolder }
        MrtdInstructionsBinder(this, { viewModel.instructionsHolder }) {
            MrtdInstructionsConfig(
                when (args!!.instructionType) {
                    MRTDInstructionType.IdCard -> R.raw.sns_animation_nfc_id_card
                    MRTDInstructionType.Passport -> com.ixrevan.sns.nfc.R.raw.sns_animation_nfc_passport_1
                    else -> com.ixrevan.sns.nfc.R.raw.sns_animation_nfc_passport_2
                },
                args!!.primaryInstruction,
                args!!.secondaryInstruction
            )
        }
    }

    override val idDocSetType: String
        get() = args!!.document.type.value

    /**
     * This when has no else, so it compiles only while AccessMode is limited to BasicAccess and
     * KinegramAccess.
     */
    override val openPayload: Map<String, String>
        get() = mapOf(
            "reader"
                    to when (args!!) {
                is BasicAccess -> "basic"
                is KinegramAccess -> "kinegram"
            }
        )

    // Checks that every required child view exists before creating the binding.
    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMrtdReadBinding {
        // Inflated without attaching to container. The caller adds the returned root.
        val view = inflater.inflate(R.layout.sns_fragment_mrtd_read, container, false)
        // The layout root must be this widget type, or the cast throws.
        val root = view as SNSBackgroundConstraintLayout
        // id always holds the view currently being checked, so the exception names the first
        // missing one.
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
                                return FragmentMrtdReadBinding(root)
                            }
                        }
                    }
                }
            }
        }
        // For example, if sns_primary_button is absent, the message names that resource and the
        // later views are not checked.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getLogTag(): String = "SNSMRTDReadFragment"
}
