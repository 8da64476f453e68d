package com.ixrevan.sns.internal.features.presentation.status;

/**
 * The ID-reuse banner of the applicant status screen, as SumsubIdBannerState holds it; nothing in
 * the tree shows one yet, so it carries no content.
 */
public final class SumsubIdBanner {
}
