package com.ixrevan.sns.internal.features.presentation.main

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.presentation.preview.selfie.SelfiePreviewFragment
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import com.ixrevan.sns.internal.features.domain.navigation.model.Agreement
import com.ixrevan.sns.internal.features.domain.navigation.model.ApplicantData
import com.ixrevan.sns.internal.features.presentation.consent.ConsentFragment
import com.ixrevan.sns.internal.features.domain.navigation.model.ESign
import com.ixrevan.sns.internal.features.domain.navigation.model.EKyc
import com.ixrevan.sns.internal.features.domain.navigation.model.EmailVerification
import com.ixrevan.sns.internal.features.domain.navigation.model.Identity
import com.ixrevan.sns.internal.features.domain.navigation.model.IdDocSet
import com.ixrevan.sns.internal.features.presentation.paymentmethod.selector.SelectorFragment
import com.ixrevan.sns.internal.features.domain.navigation.model.NavigationState
import com.ixrevan.sns.internal.features.domain.navigation.model.ReusableKyc2fa
import com.ixrevan.sns.internal.features.domain.navigation.model.PhoneVerification
import com.ixrevan.sns.internal.features.domain.navigation.model.ProofOfResidence
import com.ixrevan.sns.internal.features.presentation.geo.GeoFragment
import com.ixrevan.sns.internal.features.presentation.poa.PoaOwner
import com.ixrevan.sns.internal.features.presentation.preview.photo.poa.ProofOfAddressFragment
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.features.domain.navigation.model.VideoIdent
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.EnterPhoneFragment
import com.ixrevan.sns.internal.features.domain.navigation.model.Questionnaire
import com.ixrevan.sns.internal.features.domain.navigation.model.Selfie
import com.ixrevan.sns.internal.features.presentation.preview.photo.identity.IdentityFragment
import com.ixrevan.sns.internal.features.presentation.preview.photo.common.PhotoPreviewFragment
import com.ixrevan.sns.internal.features.presentation.esign.ESignFragment
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.EkycFragment
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider
import com.ixrevan.sns.internal.features.presentation.preview.applicantdata.ApplicantDataFragment
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.mrtdScreenFor
import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceFragment
import com.ixrevan.sns.internal.features.presentation.questionnaire.SNSQuestionnaireFragment
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationStepHostFragment
import com.ixrevan.sns.internal.features.presentation.restrictions.RestrictionsFragment
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdFragment

/** The screen that shows [state]'s step; a step whose screen isn't built shows the plain step screen. */
internal fun screenFor(state: NavigationState): Fragment = state.step.documentInfo?.let {
    // A step the server restricts shows the restriction instead.
    RestrictionsFragment().apply { arguments = bundleOf("arg_initial_state" to it) }
} ?: when (val type = state.step.type) {
    is ESign -> ESignFragment().apply { arguments = bundleOf("ARG_DOCUMENT" to Document(type.documentType, null)) }
    is EKyc -> EkycFragment().apply { arguments = bundleOf(IdDocSetTypeProvider.ARG_ID_DOC_SET_TYPE to type.idDocSetType) }
    is ApplicantData -> ApplicantDataFragment.newInstance(type.idDocSetType)
    is Questionnaire -> SNSQuestionnaireFragment.newInstance(type.idDocSetType, type.questionnaireDefId)
    is Identity -> mrtdScreenFor(type.idDocSetType) ?: IdentityFragment.newInstance(Document(DocumentType(type.idDocSetType), null))
    is ReusableKyc2fa -> SumsubIdFragment()
    Agreement -> ConsentFragment()
    is EmailVerification -> VerificationStepHostFragment.newInstance(ValidationIdentifierType.EMAIL)
    is PhoneVerification -> VerificationStepHostFragment.newInstance(ValidationIdentifierType.PHONE)
    VideoIdent -> EnterPhoneFragment.newInstance()
    // The geolocation form of proof of address: its document set is captured by location.
    is ProofOfResidence if type.captureMode == "gps" -> GeoFragment().apply { arguments = bundleOf("ARGS_DOCUMENT" to Document(type.documentType, null)) }
    // The old proof-of-address preview, while the server's oldPoa flag is on.
    is ProofOfResidence if FeatureFlags.oldPoa.isEnabled() -> ProofOfAddressFragment().apply { arguments = bundleOf("ARGS_DOCUMENT" to Document(type.documentType, null)) }
    // Any other proof of address is a document upload.
    is ProofOfResidence -> PoaOwner().apply { arguments = bundleOf("ARGS_DOCUMENT" to Document(type.documentType, null)) }
    // The payment method of a document set: the selector of the methods the applicant's set takes.
    is IdDocSet if "PAYMENT_METHODS" in type.idDocSetType -> SelectorFragment().apply { arguments = bundleOf("ARGS_DOCUMENT" to Document(type.documentType, null)) }
    // Any other document set: its pages through the document camera, each previewed (the second side always asked).
    is IdDocSet -> PhotoPreviewFragment().apply { arguments = bundleOf("ARGS_DOCUMENT" to Document(type.documentType, null)) }
    is Selfie if type.videoRequired == "liveness" -> SNSLiveness3dFaceFragment.newInstance(type.idDocSetType)
    is Selfie -> SelfiePreviewFragment.newInstance(Document(DocumentType(type.idDocSetType), null), type.videoRequired)
    // The welcome and status steps (objects): the step's name as the server sends it ("welcome", "verificationInProgress").
    else -> StepFragment.newInstance(type.javaClass.simpleName.replaceFirstChar(Char::lowercaseChar))
}
