/*
 * Marker interface with no members; the view model factory requires the parent view model to
 * implement it.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

public interface PhoneHost {
}
