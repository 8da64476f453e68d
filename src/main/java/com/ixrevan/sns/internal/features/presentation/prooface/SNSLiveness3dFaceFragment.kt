/*
 * Hosts the liveness view model, built by an inline factory from the service locator's
 * repositories, network and SDK config plus a StandInFaceModel. The front camera and the
 * brightness controller are bound to onResume and onPause, so frames reach viewModel.onFrame only
 * while the screen is resumed, and both are released on pause. Each success state maps the session
 * status to a status string, shows the result icon and blurred thumbnail, and turns the primary
 * button into retry or continue.
 */
package com.ixrevan.sns.internal.features.presentation.prooface

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.R
import com.ixrevan.sns.camera.FrontCamera
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.databinding.SnsFragmentLiveness3dFaceBinding
import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceViewModel.Icon
import com.ixrevan.sns.internal.features.presentation.prooface.session.CompletedBlur
import com.ixrevan.sns.internal.features.presentation.prooface.session.CompletedOutcome
import com.ixrevan.sns.internal.features.presentation.prooface.session.ErrorOutcome
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionState
import com.ixrevan.sns.internal.features.presentation.prooface.session.SidenessResolver
import com.ixrevan.sns.internal.features.presentation.prooface.utils.ScreenBrightnessController
import com.ixrevan.sns.internal.ml.core.StandInFaceModel

/**
 * The face (liveness) step: the front camera's frames go to the session while the screen is
 * shown, the screen brightens in the dark, and the status, result icon and button follow the
 * view model's state.
 */
internal class SNSLiveness3dFaceFragment :
    BaseFragment<SnsFragmentLiveness3dFaceBinding, SNSLiveness3dFaceViewModel.ViewState, SNSLiveness3dFaceViewModel>() {

    override val viewModel: SNSLiveness3dFaceViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = serviceLocator.let {
                // The factory ignores modelClass and always builds this view model, hence the
                // unchecked cast.
                SNSLiveness3dFaceViewModel(it.commonRepository, it.dynamicRepository, it.network, it.sdkConfig, StandInFaceModel()) as T
            }
        }
    }

    /**
     * Open only between onResume and onPause; null otherwise.
     */
    private var camera: AutoCloseable? = null
    private var brightness: ScreenBrightnessController? = null

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentLiveness3dFaceBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The controller is created here, before onResume registers it, and is replaced each time
        // the view is recreated.
        super.onViewCreated(view, savedInstanceState)
        // Brightening writes the system setting, which needs the permission to write settings.
        brightness = ScreenBrightnessController(requireActivity()) { Settings.System.canWrite(requireContext()) }
    }

    override fun onResume() {
        super.onResume()
        // The sensor is set up before registering; onPause releases it, so each resume starts
        // afresh.
        brightness?.apply { initSensor(); register() }
        camera = FrontCamera.open { viewModel.onFrame(it) }
    }

    override fun onPause() {
        // Closed and cleared before super.onPause, so the camera is not held while paused and a
        // repeated pause closes nothing twice.
        camera?.close()
        camera = null
        brightness?.release()
        super.onPause()
    }

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        val binding = viewBinding ?: return
        val face = state as SNSLiveness3dFaceViewModel.ViewState
        val status = face.status
        // For example, a SidenessResolver whose status is FaceWithBounds, a face outside the track
        // area, shows the align-face text, while FaceOnly and SegmentState fall through to hold
        // still; a null status means no session state has arrived yet.
        binding.snsStatus.setText(
            when (status) {
                null -> R.string.sns_liveness_starting
                is SidenessResolver -> when (status.status) {
                    SessionState.SessionUnit -> R.string.sns_liveness_no_face
                    SessionState.FaceWithBounds -> R.string.sns_liveness_align_face
                    else -> R.string.sns_liveness_hold_still
                }
                is CompletedBlur -> if (status.slowConnection) R.string.sns_liveness_slow_connection else R.string.sns_liveness_processing
                is CompletedOutcome -> when (face.icon) {
                    Icon.APPROVED -> R.string.sns_liveness_approved
                    Icon.REJECTED -> R.string.sns_liveness_rejected
                    else -> R.string.sns_liveness_pending
                }
                is ErrorOutcome -> if (status.exception is SNSLiveness3dFaceViewModel.CameraNotStartedException) R.string.sns_liveness_camera_error else R.string.sns_liveness_error
                else -> R.string.sns_liveness_processing
            }
        )
        binding.snsResultIcon.visibility = if (face.icon == null) View.GONE else View.VISIBLE
        // The icon view's tag holds the Icon value being shown.
        face.icon?.let { binding.snsResultIcon.setImageResource(iconRes(it)); binding.snsResultIcon.tag = it }
        (status as? CompletedBlur)?.blurredImage?.let { binding.snsThumbnail.setImageBitmap(it) }
        // The thumbnail shows only for a CompletedBlur that carries an image; otherwise it is
        // hidden but keeps its last bitmap.
        binding.snsThumbnail.visibility = if (status is CompletedBlur && status.blurredImage != null) View.VISIBLE else View.GONE
        // No face yet or a failed session can be tried again; an approved one continues.
        val retry = status is ErrorOutcome || (status as? SidenessResolver)?.status == SessionState.SessionUnit
        // When retry and proceed both hold, continue wins: the text and the click both follow
        // proceed, and the listener is replaced on every state so it acts on this state's choice.
        val proceed = face.icon == Icon.APPROVED
        binding.snsPrimaryButton.visibility = if (retry || proceed) View.VISIBLE else View.GONE
        binding.snsPrimaryButton.setText(if (proceed) R.string.sns_liveness_continue else R.string.sns_liveness_retry)
        binding.snsPrimaryButton.setOnClickListener { if (proceed) viewModel.onContinue() else viewModel.start() }
    }

    /**
     * Used as an expression over the enum, so a new Icon value fails to compile until it gets a
     * drawable here.
     */
    private fun iconRes(icon: Icon) = when (icon) {
        Icon.APPROVED -> R.drawable.sns_ic_liveness_approved
        Icon.PENDING -> R.drawable.sns_ic_liveness_pending
        Icon.REJECTED -> R.drawable.sns_ic_liveness_rejected
    }

    companion object {
        /**
         * The document set type is stored under ARG_ID_DOC_SET_TYPE.
         */
        fun newInstance(idDocSetType: String) = SNSLiveness3dFaceFragment().apply {
            arguments = Bundle().apply { putString(ARG_ID_DOC_SET_TYPE, idDocSetType) }
        }
    }
}
