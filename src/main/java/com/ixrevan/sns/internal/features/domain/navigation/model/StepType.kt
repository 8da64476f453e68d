package com.ixrevan.sns.internal.features.domain.navigation.model

import com.ixrevan.sns.internal.features.data.model.common.DocumentType

/**
 * Kind of a server-driven step. Document-set steps carry their idDocSetType. Each kind belongs to
 * one of the router's step categories below, which decide the screen it opens.
 */
sealed interface StepType

object VideoIdent : VideoIdentStep
object ReusableKyc2fa : OptionalStep
object RestrictedAccess : OptionalStep
object WelcomeWithAgreement : WelcomeStep
object VerificationInProgress : LoadingStep
object ResubmissionOverview : LoadingStep
object Agreement : WelcomeStep
object Welcome : WelcomeStep
object VerificationCompleted : FinishStep
object ReusableKycAgreement : WelcomeStep

/** A step type this SDK does not know; name is the server's stepType. */
data class UnknownStep(val name: String) : NotSupportedStep

/** Document-set steps: their document type is their idDocSetType. */
data class ApplicantData(override val idDocSetType: String) : TextStep
data class EmailVerification(override val idDocSetType: String) : TextStep
data class PhoneVerification(override val idDocSetType: String) : TextStep
data class Identity(override val idDocSetType: String) : IdentityStep
data class EKyc(override val idDocSetType: String) : TextStep
data class ESign(override val idDocSetType: String) : TextStep
data class IdDocSet(override val idDocSetType: String) : TextStep
data class Selfie(override val idDocSetType: String, val videoRequired: String?) : SelfieStep {
    /** The server asks for a video selfie. */
    override fun isVideo(): Boolean = videoRequired == "enabled"
}
data class ProofOfResidence(override val idDocSetType: String, val captureMode: String?) : TextStep
data class Questionnaire(override val idDocSetType: String, val questionnaireDefId: String?) : TextStep

/** Steps that act on one document, of this type. */
sealed interface ActionStep : StepType {
    val idDocSetType: String
    val documentType: DocumentType get() = DocumentType(idDocSetType)
}
sealed interface IdentityStep : ActionStep
sealed interface CountryResolver : ActionStep
sealed interface DocTypeResolver : ActionStep
/** A document step; a variant ("enabled", "photoRequired") picks its screen. */
sealed interface TextStep : ActionStep {
    val variant: String? get() = null
}
sealed interface SelfieStep : ActionStep {
    fun isVideo(): Boolean
}
sealed interface ReviewStep : ActionStep
sealed interface CompletionStep : ActionStep
sealed interface TitledStep : ActionStep {
    val title: String
}
sealed interface UnknownActionStep : ActionStep

sealed interface CameraStep : StepType
sealed interface VideoIdentStep : StepType
sealed interface LoadingStep : StepType
sealed interface FinishStep : StepType
sealed interface EmptyStep : StepType
sealed interface WelcomeStep : StepType
sealed interface OptionalStep : StepType
sealed interface NavigationStepType : StepType
sealed interface NotSupportedStep : StepType
sealed interface ErrorStep : StepType
sealed interface SidenessResolver : StepType

/** Names a step in error reports: its idDocSetType, or its kind for steps without a document. */
object StepTypeMapper {
    class StepName(val name: String)

    fun map(type: StepType): StepName =
        StepName((type as? ActionStep)?.idDocSetType ?: type.javaClass.simpleName)
}
