package com.ixrevan.sns.internal.features.data.model.common

/** A failure with no more to it than its exception. */
open class GeneralError(exception: Throwable) : ErrorDetails(exception)

/** A failure the user cancelled (closed its error without retrying). */
open class ErrorModelCancelled(exception: Throwable? = null, type: Any? = null) : ErrorDetails(exception, type)
