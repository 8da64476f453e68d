package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteCountryItem
import com.ixrevan.sns.internal.features.data.repository.common.MsdkRemoteApi
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Loads the agreements list once; later calls get the same list. A failed load is retried on
 * the next call.
 */
internal class AgreementsLoader {

    private val mutex = Mutex()

    private var agreements: List<RemoteCountryItem>? = null

    suspend fun fetch(api: MsdkRemoteApi): List<RemoteCountryItem> = mutex.withLock {
        agreements ?: api.fetchAgreements().also { agreements = it }
    }
}
