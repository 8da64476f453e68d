/*
 * Picks the step screen for one document by testing its type in a fixed order and building the
 * first screen that matches. Capture and upload types also look up the applicant's own record of
 * that document to choose a variant. Questionnaire, capture and face screens get their flow state
 * rebuilt with the caller's flag. Any type that matches no test gets a PhotoRequiredScreen.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.features.data.model.common.Applicant;
import com.ixrevan.sns.internal.features.data.model.common.ApplicantDocument;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.model.common.FlowState;
import com.ixrevan.sns.internal.features.data.model.common.VideoRequiredType;
import com.ixrevan.sns.internal.features.presentation.main.CustomCaptureScreen;
import com.ixrevan.sns.internal.features.presentation.main.DataScreen;
import com.ixrevan.sns.internal.features.presentation.main.DocumentScreen;
import com.ixrevan.sns.internal.features.presentation.main.EKycScreen;
import com.ixrevan.sns.internal.features.presentation.main.ESignScreen;
import com.ixrevan.sns.internal.features.presentation.main.EmailVerificationScreen;
import com.ixrevan.sns.internal.features.presentation.main.EnabledScreen;
import com.ixrevan.sns.internal.features.presentation.main.FaceScreen;
import com.ixrevan.sns.internal.features.presentation.main.PaymentMethodsScreen;
import com.ixrevan.sns.internal.features.presentation.main.PhoneVerificationScreen;
import com.ixrevan.sns.internal.features.presentation.main.PhotoRequiredScreen;
import com.ixrevan.sns.internal.features.presentation.main.PresetUploadScreen;
import com.ixrevan.sns.internal.features.presentation.main.QuestionnaireScreen;
import com.ixrevan.sns.internal.features.presentation.main.StepScreen;
import com.ixrevan.sns.internal.features.presentation.main.UploadScreen;

public abstract class DocumentPresenterFactory {
    /**
     * Returns a new screen on each call; applicant is read only in the questionnaire, capture and
     * upload branches, where findDocument is called on it.
     */
    public static final StepScreen create(Document document, Applicant applicant, boolean flowFlag) {
        StepScreen screen;
        // Tests run top to bottom and stop at the first hit, so a data type gets a DataScreen even
        // if a later test would also match.
        if (document.getType().isDataType()) {
            screen = new DataScreen(document);
        } else if (N9.y_2.Q(document.getType().value, "EMAIL_VERIFICATION", false, 2, null)) {
            screen = new EmailVerificationScreen(document);
        } else if (N9.y_2.Q(document.getType().value, "PHONE_VERIFICATION", false, 2, null)) {
            screen = new PhoneVerificationScreen(document);
        } else if (N9.y_2.Q(document.getType().value, "QUESTIONNAIRE", false, 2, null)) {
            ApplicantDocument applicantDocument = applicant.findDocument(document.getType());
            // The questionnaire id comes from the applicant's document; when that id is null the
            // fallback id is used, and with no document at all the screen gets null.
            String questionnaireId = applicantDocument != null ? applicantDocument.questionnaireId : null;
            if (questionnaireId == null && applicantDocument != null) {
                questionnaireId = applicantDocument.fallbackQuestionnaireId;
            }
            screen = new QuestionnaireScreen(document, questionnaireId);
            FlowState flowState = screen.flowState;
            if (flowState != null) {
                // Copies the screen's starting flow state with every field kept except the fourth,
                // which is replaced by flowFlag; for example, a state built with that field false
                // ends up true when flowFlag is true. A null state stays null.
                screen.flowState = new FlowState(flowState.id, flowState.title, flowState.subtitle, flowFlag, flowState.action, flowState.payload);
            } else {
                screen.flowState = null;
            }
        } else if (document.getType().isCaptureType()) {
            ApplicantDocument applicantDocument = applicant.findDocument(document.getType());
            // Variant order matters: custom capture wins over photo-required, which wins over the
            // video check; with no applicant document all three fail and a plain DocumentScreen is
            // built.
            if (applicantDocument != null && applicantDocument.hasCustomCapture()) {
                screen = new CustomCaptureScreen(document);
            } else if (applicantDocument != null && applicantDocument.isPhotoRequired()) {
                screen = new PhotoRequiredScreen(document);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(applicantDocument != null ? applicantDocument.videoRequired : null, VideoRequiredType.Enabled.getValue())) {
                screen = new EnabledScreen(document);
            } else {
                screen = new DocumentScreen(document);
            }
            FlowState flowState = screen.flowState;
            if (flowState != null) {
                screen.flowState = new FlowState(flowState.id, flowState.title, flowState.subtitle, flowFlag, flowState.action, flowState.payload);
            } else {
                screen.flowState = null;
            }
        } else if (document.getType().isFaceType()) {
            screen = new FaceScreen(document);
            FlowState flowState = screen.flowState;
            if (flowState != null) {
                screen.flowState = new FlowState(flowState.id, flowState.title, flowState.subtitle, flowFlag, flowState.action, flowState.payload);
            } else {
                screen.flowState = null;
            }
        } else if (document.getType().isUploadType()) {
            ApplicantDocument applicantDocument = applicant.findDocument(document.getType());
            // A preset applicant document selects the preset upload screen; no document, or one
            // that is not preset, gives the plain upload screen.
            if (applicantDocument != null && applicantDocument.isPreset()) {
                screen = new PresetUploadScreen(document);
            } else {
                screen = new UploadScreen(document);
            }
        } else if (N9.y_2.Q(document.getType().value, "E_KYC", false, 2, null)) {
            screen = new EKycScreen(document);
        } else if (N9.y_2.Q(document.getType().value, "E_SIGN", false, 2, null)) {
            screen = new ESignScreen(document);
        } else if (N9.y_2.Q(document.getType().value, "PAYMENT_METHODS", false, 2, null)) {
            screen = new PaymentMethodsScreen(document);
        } else {
            screen = new PhotoRequiredScreen(document);
        }
        return screen;
    }
}
