/*
 * Reads the chip once through a Kinegram document reader, using the access values from the
 * reader's config. Each state the read emits goes to a status callback that reports progress. The
 * task stops at the first state the result filter accepts. That result's error, or any exception,
 * becomes a read failure.
 */
package com.ixrevan.sns.internal.features.domain.mrtd

import android.nfc.tech.IsoDep
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/** One read through the Kinegram server: its statuses become the progress, its result the outcome. */
internal class MrtdKinegramReadTask(
    private val reader: MrtdKinegramReader,
    private val isoDep: IsoDep,
    private val progress: (Int) -> Unit,
) : suspend (CoroutineScope) -> CameraFrame {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): CameraFrame = try {
        val access = reader.config
        val documentReader = reader.factory.value as SNSKinegramNfcDocumentReader
        val result = documentReader.read(isoDep, access.kinegramDocumentNumber, access.kinegramDateOfBirth, access.kinegramDateOfExpiry)
            .onEach(MrtdStatusCallback(reader, progress, null) as suspend (SNSKinegramNfcDocumentReader.State) -> Unit)
            .first(MrtdResultFilter(null) as suspend (SNSKinegramNfcDocumentReader.State) -> Boolean) as SNSKinegramNfcDocumentReader.Result
        // An error that isn't an Exception is wrapped in one for MrtdReadFailure; no error means
        // success.
        result.error?.let { MrtdReadFailure(it as? Exception ?: Exception(it)) } ?: MrtdSuccess
    } catch (e: CancellationException) {
        // Rethrown so a cancelled read stays cancelled.
        throw e
    } catch (e: Exception) {
        MrtdReadFailure(e)
    }
}
