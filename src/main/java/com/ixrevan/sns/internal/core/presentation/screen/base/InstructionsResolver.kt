/*
 * Turns the instructions resolver's outcome for a flow state into an InstructionsAction. The
 * action is Success to go on, or Failure with error details and a document set type. It can also
 * be Show, with an Instructions destination built from the flow state's step, scene, document type
 * and country code. Without localized strings it fails at once and never calls the resolver.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base

import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.internal.core.presentation.screen.navigation.Instructions
import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails
import com.ixrevan.sns.internal.features.data.model.common.FlowState
import com.ixrevan.sns.internal.features.presentation.main.instructions.FailedInstructions
import com.ixrevan.sns.internal.features.presentation.main.instructions.InstructionsResolver
import com.ixrevan.sns.internal.features.presentation.main.instructions.Proceed
import com.ixrevan.sns.internal.features.presentation.main.instructions.ShowInstructions

internal suspend fun resolveInstructions(
    instructionsResolver: InstructionsResolver,
    applicantData: ApplicantData,
    flowState: FlowState,
) : InstructionsAction {
    // A flow state with no document type is reported under "TYPE_UNKNOWN".
    val strings = applicantData.localizedStrings ?: return Failure(
        ErrorDetails(SNSGeneralException("Strings unavailable for instructions: ${flowState}")),
        flowState.documentType ?: "TYPE_UNKNOWN"
    )
    // The three branches cover every resolver result, since the when is used as an expression
    // without an else.
    return when (val result = instructionsResolver.resolveInstructions(strings, flowState, null, null)) {
        Proceed -> {
            Success
        }
        is FailedInstructions -> {
            Failure(
                result.error,
                result.idDocSetType
            )
        }
        is ShowInstructions -> {
            Show(
                instructions = Instructions(
                    step = flowState.step,
                    scene = flowState.scene,
                    documentType = flowState.documentType,
                    countryCode = flowState.countryCode
                )
            )
        }
    }
}
