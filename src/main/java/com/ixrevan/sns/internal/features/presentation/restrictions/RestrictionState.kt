package com.ixrevan.sns.internal.features.presentation.restrictions

/** What a restriction status fetch found: still blocked, lifted, or the fetch failed. */
internal interface RestrictionState

/** The restriction is lifted: the server names none. */
internal object CollectFingerprintContinuation : RestrictionState
