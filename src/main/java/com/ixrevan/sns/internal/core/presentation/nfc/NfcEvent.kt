package com.ixrevan.sns.internal.core.presentation.nfc

/** What the NFC read shows: idle (the intro), listening for a chip, reading it ([StateReading]), read, or failed. */
interface NfcEvent

object NfcIdleState : NfcEvent

object NfcListeningState : NfcEvent

/** The chip was read and sent. */
object NfcReadingState : NfcEvent

object NfcErrorState : NfcEvent
