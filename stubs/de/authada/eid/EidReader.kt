// Stand-in for the AUTHADA eID SDK (reads the German ID card over NFC and proves it to an eID
// server; no registry serves it). The card is a device stand-in: a test or the host puts an
// [EidCard] into [EidCardSlot], and the reader checks the PIN, CAN and transport PIN against it
// with the card's retry counter. A successful read is sent, with the mobile token, to the eID
// server's URL, whose certificate must be the pinned PEM the session was started with.
package de.authada.eid

import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/** An ID card: its 6-digit PIN (null while only the 5-digit transport PIN is set), CAN and PIN retry counter. */
class EidCard(
    var pin: String?,
    val can: String,
    val transportPin: String? = null,
    var retryCounter: Int = 3,
    val deactivated: Boolean = false,
    val documentNumber: String = "T22000129",
)

/** The card held to the phone, if any. */
object EidCardSlot {
    @Volatile var card: EidCard? = null
}

/** Why a reading stopped. */
enum class EidFailure { WRONG_PIN, WRONG_CAN, WRONG_TRANSPORT_PIN, CARD_LOCKED, CARD_DEACTIVATED, NO_CARD, CERTIFICATE_PINNING, INVALID_TOKEN, NETWORK }

/** What the reader needs next, or how the reading ended. */
sealed class EidStep {
    /** The PIN; [attemptsLeft] is 3, or 1 after a CAN was given for the last try. */
    data class NeedPin(val attemptsLeft: Int) : EidStep()
    /** The CAN printed on the card, asked before the last PIN try. */
    data class NeedCan(val wrongCan: Boolean = false) : EidStep()
    /** The transport PIN with the new 6-digit PIN to set. */
    object NeedTransportPin : EidStep()
    /** The card was read and the eID server accepted it. */
    data class Done(val documentNumber: String) : EidStep()
    data class Failed(val reason: EidFailure, val attemptsLeft: Int = 0) : EidStep()
}

/**
 * One reading for the eID server at [serverUrl]. Its steps block (the server call), so callers run
 * them off the main thread.
 */
class EidSession(
    private val mobileToken: String?,
    private val serverUrl: String?,
    private val certificatePem: String?,
) {
    private var canGiven = false

    /** Starts on the card in the slot. */
    fun start(): EidStep {
        val card = EidCardSlot.card ?: return EidStep.Failed(EidFailure.NO_CARD)
        return when {
            card.deactivated -> EidStep.Failed(EidFailure.CARD_DEACTIVATED)
            card.retryCounter <= 0 -> EidStep.Failed(EidFailure.CARD_LOCKED)
            card.pin == null -> EidStep.NeedTransportPin
            card.retryCounter == 1 && !canGiven -> EidStep.NeedCan()
            else -> EidStep.NeedPin(card.retryCounter)
        }
    }

    /** Checks the PIN; a wrong one uses up a try, and the last try needs the CAN first. */
    fun enterPin(pin: String): EidStep {
        val card = EidCardSlot.card ?: return EidStep.Failed(EidFailure.NO_CARD)
        if (card.retryCounter == 1 && !canGiven) return EidStep.NeedCan()
        if (pin != card.pin) {
            card.retryCounter--
            canGiven = false
            return when (card.retryCounter) {
                0 -> EidStep.Failed(EidFailure.CARD_LOCKED)
                1 -> EidStep.Failed(EidFailure.WRONG_PIN, 1)
                else -> EidStep.Failed(EidFailure.WRONG_PIN, card.retryCounter)
            }
        }
        card.retryCounter = 3
        return prove(card)
    }

    /** Checks the CAN; a right one allows the last PIN try. */
    fun enterCan(can: String): EidStep {
        val card = EidCardSlot.card ?: return EidStep.Failed(EidFailure.NO_CARD)
        if (can != card.can) return EidStep.Failed(EidFailure.WRONG_CAN)
        canGiven = true
        return EidStep.NeedPin(card.retryCounter)
    }

    /** Replaces the transport PIN with [newPin] and goes on reading; the last try needs the CAN first. */
    fun enterTransportPin(transportPin: String, newPin: String): EidStep {
        val card = EidCardSlot.card ?: return EidStep.Failed(EidFailure.NO_CARD)
        if (card.retryCounter == 1 && !canGiven) return EidStep.NeedCan()
        if (transportPin != card.transportPin) {
            card.retryCounter--
            return if (card.retryCounter <= 0) EidStep.Failed(EidFailure.CARD_LOCKED)
            else EidStep.Failed(EidFailure.WRONG_TRANSPORT_PIN, card.retryCounter)
        }
        card.pin = newPin
        card.retryCounter = 3
        return prove(card)
    }

    /** Sends the read card to the eID server; its answer decides the outcome. */
    private fun prove(card: EidCard): EidStep {
        if (mobileToken.isNullOrBlank()) return EidStep.Failed(EidFailure.INVALID_TOKEN)
        if (certificatePem.isNullOrBlank()) return EidStep.Failed(EidFailure.CERTIFICATE_PINNING)
        return try {
            val connection = URL(serverUrl).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            // The server proves it holds the pinned certificate by echoing the PEM's fingerprint.
            connection.setRequestProperty("X-Pin-Fingerprint", fingerprint(certificatePem))
            connection.outputStream.use {
                it.write("""{"token":"$mobileToken","documentNumber":"${card.documentNumber}"}""".toByteArray())
            }
            when {
                connection.responseCode == 401 -> EidStep.Failed(EidFailure.INVALID_TOKEN)
                connection.responseCode !in 200..299 -> EidStep.Failed(EidFailure.NETWORK)
                connection.getHeaderField("X-Pin-Fingerprint") != fingerprint(certificatePem) -> EidStep.Failed(EidFailure.CERTIFICATE_PINNING)
                else -> EidStep.Done(card.documentNumber)
            }.also { connection.disconnect() }
        } catch (e: java.io.IOException) {
            EidStep.Failed(EidFailure.NETWORK)
        }
    }

    private fun fingerprint(pem: String): String =
        MessageDigest.getInstance("SHA-256").digest(pem.trim().toByteArray()).joinToString("") { "%02x".format(it) }
}
