package com.ixrevan.sns.internal.core.domain

/**
 * How this SDK run was started: an applicant action flow reads the action's status instead of
 * the applicant's.
 */
class DomainSettings(val isActionFlow: Boolean = false)
