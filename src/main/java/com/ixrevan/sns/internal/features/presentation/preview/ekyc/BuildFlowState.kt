package com.ixrevan.sns.internal.features.presentation.preview.ekyc

// Rebuilds the flow state with the current flow id, the continue label and the step data.
internal class BuildFlowState(
    private val viewModel: EkycPreviewViewModel,
    private val stepName: String,
    private val items: ArrayList<*>,
    private val config: EkycOauthInstructions?,
) {
    suspend operator fun invoke(prev: EkycScopeState): CameraFrame {
        // A previous state that is not a CameraFrame is replaced by a freshly loaded frame.
        val pd = prev as? CameraFrame ?: viewModel.loadCameraFrame()
        val flowId = viewModel.currentFlowId()
        val continueLabel = viewModel.getString("sns_ekyc_action_continue")
        // The flow id and label are read anew on each call rather than kept from the previous
        // state.
        return pd.copy(
            flowId = flowId,
            continueLabel = continueLabel,
            stepName = stepName,
            items = items,
            config = config,
        )
    }
}
