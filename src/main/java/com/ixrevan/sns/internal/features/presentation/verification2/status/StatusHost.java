package com.ixrevan.sns.internal.features.presentation.verification2.status;

/**
 * Marker interface. The result screen's factory rejects any parent ViewModel that does not
 * implement it.
 */
public interface StatusHost {
}
