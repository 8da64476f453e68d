package com.ixrevan.sns.internal.features.data.model.common

/** The backend could not be reached or answered with an error: the error screen offers to try again. */
class ErrorNetworkModel(val exception: Throwable?) : ErrorModel()

/** The texts a screen gives its error: title, message and the action's label. */
class ErrorText(val title: String?, val message: String?, val action: String?) : java.io.Serializable

/** An error a screen shows with its own texts ([errorText]). */
class ErrorEventData(val throwable: Throwable?, val errorDetails: ErrorDetails?, val errorText: ErrorText) : ErrorModel()

/** A failure with no more to it than its exception. */
open class GeneralError(exception: Throwable) : ErrorDetails(exception)

/** A failure the user cancelled (closed its error without retrying). */
open class ErrorModelCancelled(exception: Throwable? = null, type: Any? = null) : ErrorDetails(exception, type)
