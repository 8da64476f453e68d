package com.ixrevan.sns.internal.features.domain.navigation.model

/**
 * Kind of a server-driven step. Document-set steps carry their idDocSetType.
 */
sealed class StepType

object VideoIdent : StepType()
object ReusableKyc2fa : StepType()
object RestrictedAccess : StepType()
object WelcomeWithAgreement : StepType()
object VerificationInProgress : StepType()
object ResubmissionOverview : StepType()
object Agreement : StepType()
object Welcome : StepType()
object VerificationCompleted : StepType()
object ReusableKycAgreement : StepType()

/** A step type this SDK does not know; name is the server's stepType. */
data class UnknownStep(val name: String) : StepType()

data class ApplicantData(val idDocSetType: String) : StepType()
data class EmailVerification(val idDocSetType: String) : StepType()
data class PhoneVerification(val idDocSetType: String) : StepType()
data class Identity(val idDocSetType: String) : StepType()
data class EKyc(val idDocSetType: String) : StepType()
data class ESign(val idDocSetType: String) : StepType()
data class IdDocSet(val idDocSetType: String) : StepType()
data class Selfie(val idDocSetType: String, val videoRequired: String?) : StepType()
data class ProofOfResidence(val idDocSetType: String, val captureMode: String?) : StepType()
data class Questionnaire(val idDocSetType: String, val questionnaireDefId: String?) : StepType()
