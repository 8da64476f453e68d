package com.ixrevan.sns.internal.features.presentation.geo;

/**
 * A state of the geo screen that asks the user to confirm something (AddressConfirmation holds
 * the address items to confirm).
 */
public interface ConfirmationState {
}
