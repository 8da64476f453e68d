/*
 * Wraps the Kinegram EmrtdConnector as a cold Flow. Each read builds its own connector inside a
 * callbackFlow and maps the connector's status strings to State objects. The flow ends with one
 * Result. The factory fixes the server url, client id and validation id, and read adds the IsoDep
 * and the three document values.
 */
package com.ixrevan.sns.nfc.api

import android.nfc.tech.IsoDep
import com.kinegram.android.emrtdconnector.EmrtdConnector
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Reads a chip through the Kinegram server, which validates it: the statuses as they pass, then one [Result]. */
interface SNSKinegramNfcDocumentReader {

    /**
     * Each collection starts a new connector and a new chip session, and its flow completes right
     * after the Result it emits.
     */
    fun read(isoDep: IsoDep, documentNumber: String, dateOfBirth: String, dateOfExpiry: String): Flow<State>

    sealed interface State

    /** The read ended; [error] is why it failed, null when the server validated the chip. */
    class Result(val error: Throwable?) : State

    /**
     * These are progress steps only. A status string the factory's map lacks arrives as
     * StatusUnknown, so the read goes on.
     */
    sealed interface Status : State
    object StatusConnectingToServer : Status
    object StatusReadAtrInfo : Status
    object StatusAccessControl : Status
    object StatusReadSod : Status
    object StatusReadDg14 : Status
    object StatusChipAuthentication : Status
    object StatusReadDg1 : Status
    object StatusReadDg2 : Status
    object StatusReadDg7 : Status
    object StatusReadDg11 : Status
    object StatusReadDg12 : Status
    object StatusReadDg15 : Status
    object StatusPassiveAuthentication : Status
    object StatusActiveAuthentication : Status
    object StatusDone : Status
    object StatusUnknown : Status
}

object SNSKinegramNfcDocumentReaderFactory {

    /**
     * Keys are matched exactly against the connector's status strings, so any other spelling or
     * case maps to StatusUnknown.
     */
    private val statuses = mapOf(
        "CONNECTING_TO_SERVER" to SNSKinegramNfcDocumentReader.StatusConnectingToServer,
        "READ_ATR_INFO" to SNSKinegramNfcDocumentReader.StatusReadAtrInfo,
        "ACCESS_CONTROL" to SNSKinegramNfcDocumentReader.StatusAccessControl,
        "READ_SOD" to SNSKinegramNfcDocumentReader.StatusReadSod,
        "READ_DG14" to SNSKinegramNfcDocumentReader.StatusReadDg14,
        "CHIP_AUTHENTICATION" to SNSKinegramNfcDocumentReader.StatusChipAuthentication,
        "READ_DG1" to SNSKinegramNfcDocumentReader.StatusReadDg1,
        "READ_DG2" to SNSKinegramNfcDocumentReader.StatusReadDg2,
        "READ_DG7" to SNSKinegramNfcDocumentReader.StatusReadDg7,
        "READ_DG11" to SNSKinegramNfcDocumentReader.StatusReadDg11,
        "READ_DG12" to SNSKinegramNfcDocumentReader.StatusReadDg12,
        "READ_DG15" to SNSKinegramNfcDocumentReader.StatusReadDg15,
        "PASSIVE_AUTHENTICATION" to SNSKinegramNfcDocumentReader.StatusPassiveAuthentication,
        "ACTIVE_AUTHENTICATION" to SNSKinegramNfcDocumentReader.StatusActiveAuthentication,
        "DONE" to SNSKinegramNfcDocumentReader.StatusDone,
    )

    /** A reader on the Kinegram connector for the server at [url], validating [validationId]; the connector's log goes to [logger]. */
    fun create(url: String, clientId: String, validationId: String, logger: (String, Throwable?) -> Unit) = object : SNSKinegramNfcDocumentReader {
        override fun read(isoDep: IsoDep, documentNumber: String, dateOfBirth: String, dateOfExpiry: String) = callbackFlow {
            // trySend does not suspend, so the connector's callback is never blocked; a value it
            // cannot deliver is dropped.
            val connector = EmrtdConnector(clientId, url, { status ->
                trySend(statuses[status] ?: SNSKinegramNfcDocumentReader.StatusUnknown)
            }, { error ->
                error?.let { logger("Kinegram read failed", it) }
                // A null error still sends a Result, which marks success; the logger is called
                // only for a non-null error.
                trySend(SNSKinegramNfcDocumentReader.Result(error))
                // Closing after the Result ends collection, which then runs the awaitClose block
                // below.
                close()
            })
            connector.connect(isoDep, validationId, documentNumber, dateOfBirth, dateOfExpiry)
            // This runs on close or when the collector cancels, so the connector is cancelled on
            // every way out.
            awaitClose { connector.cancel() }
        }
    }
}
