package com.ixrevan.sns.internal.features.presentation.verification2.email;

import com.ixrevan.sns.internal.features.presentation.verification.VerificationSettings;
import com.ixrevan.sns.internal.features.presentation.verification2.host.LatestAttemptStore;

/**
 * The host of the email screen: the resend countdowns and the latest code attempt; the email
 * typed is handed on with requestCode.
 */
public interface EmailHost {
    VerificationSettings getVerificationSettings();

    LatestAttemptStore getAttemptStore();

    void requestCode(String identifier);
}
