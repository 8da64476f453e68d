package com.ixrevan.sns.internal.features.data.model.common

import kotlinx.coroutines.CancellationException

/**
 * Load state of one value: Loading, Success, or Error that keeps the last good value.
 */
sealed class ApiResponse<T> {

    /** The value of a Success, or the value an Error kept; null while loading. */
    fun data(): T? = valueOrNull()

    val data: T? get() = data()

    /** The value of a Success, or the value an Error kept. */
    fun valueOrNull(): T? = when (this) {
        is Success -> value
        is Error -> value
        is Loading -> null
    }

    fun error(): Throwable? = (this as? Error)?.throwable

    /** The value of a Success; an Error throws its cause, Loading gives null. */
    fun result(): Any? = when (this) {
        is Success -> value
        is Error -> throw throwable
        is Loading -> null
    }
}

class Loading<T> : ApiResponse<T>() {
    override fun equals(other: Any?): Boolean = other is Loading<*>

    override fun hashCode(): Int = 0

    override fun toString(): String = "Loading"
}

data class Success<T>(val value: T) : ApiResponse<T>()

data class Error<T>(val throwable: Throwable, val value: T? = null) : ApiResponse<T>()

/**
 * Runs a backend call; a thrown failure (an HTTP 4xx/5xx arrives as HttpException) becomes an
 * Error keeping [last]. Cancellation is not caught.
 */
suspend fun <T> apiCall(last: T? = null, block: suspend () -> T): ApiResponse<T> =
    try {
        Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        Error(t, last)
    }
