package com.ixrevan.sns.core.data.model

/**
 * The SDK's state as reported to the host's state handler.
 */
sealed class SNSSDKState {
    /** Launched, the session is not open yet. */
    object Initial : SNSSDKState()

    /** The session is open and the first step shows. */
    object Ready : SNSSDKState()

    /** The host or the user closed the SDK. */
    object Closed : SNSSDKState()

    sealed class Failed(val exception: Exception?) : SNSSDKState() {
        object Unauthorized : Failed(null)
        class Unknown(exception: Exception) : Failed(exception)
        class NetworkError(exception: Exception) : Failed(exception)
        class ApplicantNotFound(exception: Exception) : Failed(exception)
        class InitialLoadingFailed(exception: Exception) : Failed(exception)
    }

    override fun toString(): String = javaClass.simpleName
}

/**
 * How the SDK ended, as reported to the host's completion handler.
 */
sealed class SNSCompletionResult {
    object SuccessTermination : SNSCompletionResult()
    class AbnormalTermination(val exception: Exception? = null) : SNSCompletionResult()
}
