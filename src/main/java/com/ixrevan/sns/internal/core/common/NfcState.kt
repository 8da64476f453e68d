package com.ixrevan.sns.internal.core.common

/** The device's NFC as the SDK sees it; [message] says why for the log. */
sealed class NfcState(val message: String)

/** NFC is there and switched on. */
object NfcActiveState : NfcState("NFC is on")

/** NFC is there but switched off: the user can turn it on in the settings. */
object NfcReadySate : NfcState("NFC is off")

/** The device has no NFC. */
object NfcUnsupportedState : NfcState("No NFC hardware")

/** Asking for the adapter failed. */
class NfcErrorState(val error: Throwable) : NfcState("NFC state unknown: ${error.message}")
