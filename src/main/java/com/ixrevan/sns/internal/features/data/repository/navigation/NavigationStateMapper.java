/*
 * Turns a decoded server navigation response into the domain NavigationState. toNavigationState
 * reads the navigation flags, maps the step type string to a StepType instance, and wraps the
 * step's restriction. It then copies the version, selected params and the applicant review level.
 * Missing or null flags become false, unknown step names become UnknownStep, and absent params or
 * review stay null in the result. The class has no fields, so calls share no state.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import com.ixrevan.sns.internal.features.data.model.common.remote.response.DocumentInfo;
import com.ixrevan.sns.internal.features.domain.navigation.model.Agreement;
import com.ixrevan.sns.internal.features.domain.navigation.model.ApplicantData;
import com.ixrevan.sns.internal.features.domain.navigation.model.ApplicantReview;
import com.ixrevan.sns.internal.features.domain.navigation.model.EKyc;
import com.ixrevan.sns.internal.features.domain.navigation.model.ESign;
import com.ixrevan.sns.internal.features.domain.navigation.model.EmailVerification;
import com.ixrevan.sns.internal.features.domain.navigation.model.IdDocSet;
import com.ixrevan.sns.internal.features.domain.navigation.model.Identity;
import com.ixrevan.sns.internal.features.domain.navigation.model.NavigationCapabilities;
import com.ixrevan.sns.internal.features.domain.navigation.model.NavigationParams;
import com.ixrevan.sns.internal.features.domain.navigation.model.NavigationRestriction;
import com.ixrevan.sns.internal.features.domain.navigation.model.NavigationState;
import com.ixrevan.sns.internal.features.domain.navigation.model.NavigationStep;
import com.ixrevan.sns.internal.features.domain.navigation.model.PhoneVerification;
import com.ixrevan.sns.internal.features.domain.navigation.model.ProofOfResidence;
import com.ixrevan.sns.internal.features.domain.navigation.model.Questionnaire;
import com.ixrevan.sns.internal.features.domain.navigation.model.RestrictedAccess;
import com.ixrevan.sns.internal.features.domain.navigation.model.ResubmissionOverview;
import com.ixrevan.sns.internal.features.domain.navigation.model.ReusableKyc2fa;
import com.ixrevan.sns.internal.features.domain.navigation.model.ReusableKycAgreement;
import com.ixrevan.sns.internal.features.domain.navigation.model.Selfie;
import com.ixrevan.sns.internal.features.domain.navigation.model.StepType;
import com.ixrevan.sns.internal.features.domain.navigation.model.UnknownStep;
import com.ixrevan.sns.internal.features.domain.navigation.model.VerificationCompleted;
import com.ixrevan.sns.internal.features.domain.navigation.model.VerificationInProgress;
import com.ixrevan.sns.internal.features.domain.navigation.model.VideoIdent;
import com.ixrevan.sns.internal.features.domain.navigation.model.Welcome;
import com.ixrevan.sns.internal.features.domain.navigation.model.WelcomeWithAgreement;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NavigationStateMapper {
   /**
    * Requires dto.navigation, dto.step and step.stepType to be non-null. The first two are
    * dereferenced directly, and a Java switch on a null string throws NullPointerException.
    */
   public static NavigationState toNavigationState(ServerNavigationStateDto dto) {
      SdkNavigationDto navigation = dto.navigation;
      Boolean canGoForward = navigation.canGoForward;
      Boolean trueValue = Boolean.TRUE;
      // Comparing against Boolean.TRUE maps both null and false to false, so only an explicit true
      // enables forward navigation.
      boolean forward = Intrinsics.areEqual(canGoForward, trueValue);
      boolean back = Intrinsics.areEqual(navigation.canGoBack, trueValue);
      boolean skip = Intrinsics.areEqual(navigation.canSkip, trueValue);
      // The argument order is back, forward, skip, which is not the order the flags were read in.
      // Keep it when changing either side.
      NavigationCapabilities capabilities = new NavigationCapabilities(back, forward, skip);
      SdkStepDto step = dto.step;
      String stepTypeName = step.stepType;
      // Stays null unless the response carries an applicant review.
      ApplicantReview applicantReview = null;
      StepType stepType;
      // The step name must match exactly and case-sensitively. For example, "Welcome" misses the
      // "welcome" case and ends in UnknownStep("Welcome").
      switch (stepTypeName) {
         case "videoIdent":
            stepType = VideoIdent.INSTANCE;
            break;
         case "reusableKyc2fa":
            stepType = ReusableKyc2fa.INSTANCE;
            break;
         case "restrictedAccess":
            stepType = RestrictedAccess.INSTANCE;
            break;
         case "welcomeWithAgreement":
            stepType = WelcomeWithAgreement.INSTANCE;
            break;
         case "idDocSet": {
            String idDocSetType = step.idDocSetType;
            // Without a set type none of the markers can be tested, so the step is reported as
            // unknown under a fixed name.
            if (idDocSetType == null) {
               stepType = new UnknownStep("idDocSet:null");
               break;
            }
            IdDocSetDto idDocSet = step.idDocSet;
            // The nested set is optional, and each detail falls back to null when the set is
            // absent. Only Selfie, ProofOfResidence and Questionnaire use one of them.
            String questionnaireDefId = idDocSet != null ? idDocSet.questionnaireDefId : null;
            String videoRequired = idDocSet != null ? idDocSet.videoRequired : null;
            String captureMode = idDocSet != null ? idDocSet.captureMode : null;
            // The first matching marker in the document set type decides the step kind.
            stepType = StringsKt.contains(idDocSetType, "APPLICANT_DATA", false)
                  ? new ApplicantData(idDocSetType)
                  : StringsKt.contains(idDocSetType, "EMAIL_VERIFICATION", false)
                  ? new EmailVerification(idDocSetType)
                  : StringsKt.contains(idDocSetType, "PHONE_VERIFICATION", false)
                  ? new PhoneVerification(idDocSetType)
                  : StringsKt.contains(idDocSetType, "IDENTITY", false)
                  ? new Identity(idDocSetType)
                  : StringsKt.contains(idDocSetType, "SELFIE", false)
                  ? new Selfie(idDocSetType, videoRequired)
                  : StringsKt.contains(idDocSetType, "PROOF_OF_RESIDENCE", false)
                  ? new ProofOfResidence(idDocSetType, captureMode)
                  : StringsKt.contains(idDocSetType, "E_KYC", false)
                  ? new EKyc(idDocSetType)
                  : StringsKt.contains(idDocSetType, "E_SIGN", false)
                  ? new ESign(idDocSetType)
                  : StringsKt.contains(idDocSetType, "QUESTIONNAIRE", false)
                  ? new Questionnaire(idDocSetType, questionnaireDefId)
                  : new IdDocSet(idDocSetType);
            // Matching is a case-sensitive substring search. A set type containing both IDENTITY
            // and SELFIE becomes Identity, because IDENTITY is tested first. A lowercase "selfie"
            // matches no marker and becomes a plain IdDocSet.
            break;
         }
         case "verificationInProgress":
            stepType = VerificationInProgress.INSTANCE;
            break;
         case "resubmissionOverview":
            stepType = ResubmissionOverview.INSTANCE;
            break;
         case "agreement":
            stepType = Agreement.INSTANCE;
            break;
         case "welcome":
            stepType = Welcome.INSTANCE;
            break;
         case "verificationCompleted":
            stepType = VerificationCompleted.INSTANCE;
            break;
         case "reusableKycAgreement":
            stepType = ReusableKycAgreement.INSTANCE;
            break;
         default: {
            // Any other name is kept verbatim in UnknownStep instead of failing the mapping. It is
            // the same value the switch tested.
            String unknownName = step.stepType;
            stepType = new UnknownStep(unknownName);
            break;
         }
      }

      DocumentInfo restriction = step.restriction;
      // The restriction is wrapped even when it is null, so every NavigationStep carries a
      // NavigationRestriction object.
      NavigationRestriction navigationRestriction = new NavigationRestriction(restriction);
      NavigationStep navigationStep = new NavigationStep(stepType, navigationRestriction);
      String version = dto.version;
      SdkParamsDto params = dto.params;
      NavigationParams navigationParams;
      if (params != null) {
         // Only documentsByCountries, tinCountryInfo and passiveLiveness are carried into
         // NavigationParams. eKycConfig is not read here.
         Map documentsByCountries = params.documentsByCountries;
         Map tinCountryInfo = params.tinCountryInfo;
         Boolean passiveLiveness = params.passiveLiveness;
         navigationParams = new NavigationParams(documentsByCountries, tinCountryInfo, passiveLiveness);
      } else {
         navigationParams = null;
      }

      ApplicantReviewDto reviewDto = dto.applicantReview;
      // A review object is built whenever the DTO is present, even if its levelName is null.
      if (reviewDto != null) {
         String levelName = reviewDto.levelName;
         applicantReview = new ApplicantReview(levelName);
      }

      return new NavigationState(capabilities, navigationStep, version, navigationParams, applicantReview);
   }
}
