package com.ixrevan.sns.core.data.model

import retrofit2.HttpException
import java.io.IOException

/**
 * The SDK's own failures, as the host and FailureStateMapper see them.
 */
sealed class SNSException(message: String?, cause: Throwable? = null) : Exception(message, cause) {

    /** The backend answered with an error; [code] is the HTTP status. */
    class Api(val code: Int?, message: String? = null, cause: Throwable? = null) : SNSException(message, cause)

    /** The backend could not be reached. */
    class Network(cause: Throwable?) : SNSException(cause?.message, cause)

    class Unknown(cause: Throwable?) : SNSException(cause?.message, cause)

    class Internal(message: String?, cause: Throwable? = null) : SNSException(message, cause)

    companion object {
        /** Wraps what a backend call threw: HTTP errors keep their status, I/O errors are network. */
        fun of(t: Throwable): SNSException = when (t) {
            is SNSException -> t
            is HttpException -> Api(t.code(), t.message(), t)
            is IOException -> Network(t)
            else -> Unknown(t)
        }
    }
}

class SNSApplicantNotFoundException(message: String? = null) : Exception(message)

class SNSConfigNotFoundException(message: String? = null) : Exception(message)

class SNSGeneralException(message: String?, val code: String? = null) : Exception(message)
