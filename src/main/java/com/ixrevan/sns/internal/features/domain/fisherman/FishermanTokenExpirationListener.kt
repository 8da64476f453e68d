package com.ixrevan.sns.internal.features.domain.fisherman

import com.ixrevan.fisherman.FishermanTokenListener
import com.ixrevan.sns.core.TokenExpirationHandler

/** Hands the fingerprint module's token expiry to the host's handler, which gives a new token. */
internal class FishermanTokenExpirationListener(private val handler: TokenExpirationHandler?) : FishermanTokenListener {
    override fun onTokenExpired(): String? = handler?.onTokenExpired()
}
