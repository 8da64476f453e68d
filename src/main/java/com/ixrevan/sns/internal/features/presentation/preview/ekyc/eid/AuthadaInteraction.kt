package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid

import de.authada.eid.EidStep

/** One request of the eID card reader that the user answers ([request]: the PIN it needs, with the tries left). */
data class AuthadaInteraction(val request: EidStep)
