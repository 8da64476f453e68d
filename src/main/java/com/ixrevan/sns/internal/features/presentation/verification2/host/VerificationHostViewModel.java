/*
 * Hosts email or phone verification. It picks the entry screen from the identifier type, pushes a
 * code input screen once an identifier is submitted, and reacts to code results by moving to a
 * result screen, going back to entry, or only resetting progress. Progress and finish signals go
 * through a HostActionDispatcher that fires events back on this view model. The latest attempt
 * lives in a saved-state LatestAttemptStore. Implementing the email, phone, code and status host
 * interfaces lets each step screen call back into this one object.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.internal.core.common.FinishReason;
import com.ixrevan.sns.internal.core.presentation.screen.base.BaseVerificationStepHostViewModel;
import com.ixrevan.sns.internal.core.presentation.screen.base.InstructionsResolver;
import com.ixrevan.sns.internal.core.presentation.screen.navigation.EmailDestination;
import com.ixrevan.sns.internal.core.presentation.screen.navigation.PhoneDestination;
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenDestination;
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenKey;
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.presentation.verification.VerificationSettings;
import com.ixrevan.sns.internal.features.presentation.verification2.code.Expired;
import com.ixrevan.sns.internal.features.presentation.verification2.code.Failed;
import com.ixrevan.sns.internal.features.presentation.verification2.code.Pending;
import com.ixrevan.sns.internal.features.presentation.verification2.code.VerificationHost;
import com.ixrevan.sns.internal.features.presentation.verification2.code.VerificationResult;
import com.ixrevan.sns.internal.features.presentation.verification2.code.Verified;
import com.ixrevan.sns.internal.features.presentation.verification2.email.EmailHost;
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneHost;
import com.ixrevan.sns.internal.features.presentation.verification2.status.StatusHost;
import com.ixrevan.sns.internal.log.SnsLogKt;
import com.ixrevan.sns.internal.log.SnsLog;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VerificationHostViewModel extends BaseVerificationStepHostViewModel implements EmailHost, PhoneHost, VerificationHost, StatusHost {

    public static final int STABILITY = 0;

    public final HostActionDispatcher stepHandler;
    public final ValidationIdentifierType identifierType;
    public final boolean allowCodeRequest;
    public final boolean allowEditing;
    public final VerificationSettings verificationSettings;

    public final LatestAttemptStore attemptStore;
    public boolean isAwaitingResult;

    /** A prefilled identifier that can't be edited gets its code at once. */
    public final boolean autoRequestCode;
    /** Set before the automatic request, so it is made once. */
    public boolean isCodeRequested;

    public VerificationHostViewModel(
            ValidationIdentifierType identifierType,
            boolean allowCodeRequest,
            boolean allowEditing,
            VerificationSettings verificationStore,
            LatestAttemptStore attemptStore,
            CommonRepository commonRepository,
            DynamicRepository repository,
            SavedStateHandle savedStateHandle,
            InstructionsResolver instructionsResolver) {
        // screenFor is static so it can run inside the super call before any field is set; the
        // destination it returns is the first screen of the back stack.
        super(commonRepository, repository, savedStateHandle, screenFor(identifierType), instructionsResolver);
        this.identifierType = identifierType;
        this.allowCodeRequest = allowCodeRequest;
        this.allowEditing = allowEditing;
        this.verificationSettings = verificationStore;
        this.attemptStore = attemptStore;
        // The flag is simply the inverse of allowEditing; for example, allowEditing=false makes
        // autoRequestCode=true.
        this.autoRequestCode = !allowEditing;
        // The dispatcher is created last and holds a reference to this view model, so its events
        // are only fired after construction is complete.
        this.stepHandler = new HostActionDispatcher(this);
    }

    /**
     * Only EMAIL and PHONE have destinations; any other type throws, which makes construction
     * fail.
     */
    private static ScreenDestination screenFor(ValidationIdentifierType validationIdentifierType) {
        switch (validationIdentifierType) {
            case EMAIL:
                return EmailDestination.INSTANCE;
            case PHONE:
                return PhoneDestination.INSTANCE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final VerificationSettings getVerificationSettings() {
        return verificationSettings;
    }

    @Override
    public final LatestAttemptStore getAttemptStore() {
        return attemptStore;
    }

    @Override
    public final Unit handleCodeResult(VerificationResult verificationResult) {
        if (verificationResult instanceof Verified) {
            // On success a ScreenKey marked true is pushed on top of the code screen, so back
            // navigation still reaches it.
            getBackStack().push(new ScreenKey(true, identifierType));
        } else if (verificationResult instanceof Expired) {
            stepHandler.handleStatus(Idle.INSTANCE);
            // On expiry progress is hidden and the top screen is swapped for a ScreenKey marked
            // false, without growing the stack.
            getBackStack().replaceTop(new ScreenKey(false, identifierType));
        } else if (verificationResult instanceof Pending) {
            // Pending leaves navigation alone and only stops the progress indicator.
            stepHandler.handleStatus(Idle.INSTANCE);
        } else {
            if (!(verificationResult instanceof Failed)) {
                throw new NoWhenBranchMatchedException();
            }
            // On failure the error is logged and the top screen is replaced with the entry screen
            // for the type, so the user can submit again.
            SnsLog.logger.e(SnsLogKt.tag(this), "Code request failed", ((Failed) verificationResult).error);
            getBackStack().replaceTop(screenFor(identifierType));
        }
        return Unit.INSTANCE;
    }

    public final void submitPhone(String phone) {
        // Adds a leading "+" when it is missing: "123" becomes "+123", while "+123" stays
        // unchanged.
        String fullNumber = StringsKt.startsWith(phone, "+", false) ? phone : "+" + phone;
        // Progress is shown before navigating, and the code input screen receives the normalised
        // number.
        stepHandler.handleStatus(Submitting.INSTANCE);
        getBackStack().push(new com.ixrevan.sns.internal.core.presentation.screen.navigation.CodeInput(fullNumber, identifierType));
    }

    /** Goes on to the code screen for [identifier] (an email, or a phone as submitPhone takes it). */
    public final void requestCode(String identifier) {
        // Phone identifiers go through submitPhone to get the "+" prefix; emails are pushed as
        // given.
        if (identifierType == ValidationIdentifierType.PHONE) {
            submitPhone(identifier);
        } else {
            stepHandler.handleStatus(Submitting.INSTANCE);
            getBackStack().push(new com.ixrevan.sns.internal.core.presentation.screen.navigation.CodeInput(identifier, identifierType));
        }
    }

    @Override
    public final String getDocumentType() {
        switch (identifierType) {
            case EMAIL:
                return "EMAIL_VERIFICATION";
            case PHONE:
                return "PHONE_VERIFICATION";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final boolean onFinishCalled(FinishReason finishReason) {
        // A back press with at most one screen on the stack has nothing left to pop, so the
        // finished event fires first. In every case the base class still handles the finish and
        // its result is returned; with a stack of two, only the base class acts.
        if (Intrinsics.areEqual(finishReason, FinishReason.Back) && getBackStack().getScreens().size() <= 1) {
            stepHandler.handleAction(Finished.INSTANCE);
        }
        return super.onFinishCalled(finishReason);
    }
}
