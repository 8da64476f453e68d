package com.ixrevan.sns.internal.features.presentation.verification2.email;

/**
 * A message under the email input: informational ones leave sending possible, blocking ones
 * don't.
 */
public interface EmailMessage {
    CharSequence getText();
}
