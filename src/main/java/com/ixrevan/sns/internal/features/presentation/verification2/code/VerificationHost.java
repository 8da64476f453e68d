package com.ixrevan.sns.internal.features.presentation.verification2.code;

import com.ixrevan.sns.internal.features.presentation.verification.VerificationSettings;
import com.ixrevan.sns.internal.features.presentation.verification2.host.LatestAttemptStore;

import kotlin.Unit;

/**
 * The host of the code screen: the resend countdowns and confirmed identifiers, the latest code
 * attempt, and what to do with a result.
 */
public interface VerificationHost {
    VerificationSettings getVerificationSettings();

    LatestAttemptStore getAttemptStore();

    Unit handleCodeResult(VerificationResult verificationResult);
}
