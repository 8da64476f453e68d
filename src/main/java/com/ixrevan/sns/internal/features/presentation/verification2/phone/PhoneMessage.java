package com.ixrevan.sns.internal.features.presentation.verification2.phone;

/**
 * A message under the phone input; it goes when the input changes.
 */
public interface PhoneMessage {
}
