package com.ixrevan.sns.internal.features.domain.mrtd

/** The outcome of one chip read: [MrtdSuccess] or an [MrtdFailure]. */
interface CameraFrame

/** The chip was read and its data reached the server. */
object MrtdSuccess : CameraFrame

/**
 * The chip opened but its data don't match the document security object that signs them, so the
 * document is rejected: reading it again can't help.
 */
class MrtdRejection(private val reason: String) : MrtdFailure {
    override fun getMessage() = reason
}

/** What [MrtdErrorMapper] reports when a document needs NFC that the device can't give; [throwable] is a failed report. */
sealed class MrtdErrorResult(val throwable: Throwable?) {
    class ModuleNotFoundResult(throwable: Throwable?) : MrtdErrorResult(throwable)
    class HardwareUnavailableResult(throwable: Throwable?) : MrtdErrorResult(throwable)
    class ModuleMisconfiguredResult(throwable: Throwable?) : MrtdErrorResult(throwable)
    class UnknownMrtdResult(throwable: Throwable?) : MrtdErrorResult(throwable)
}
