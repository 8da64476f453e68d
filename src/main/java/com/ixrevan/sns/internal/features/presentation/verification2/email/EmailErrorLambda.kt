/*
 * Sets the owner's buttonError to a BlockingMessage with the localized invalid-email text, or to
 * null when that text lookup gives null.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email

import kotlinx.coroutines.CoroutineScope

class EmailErrorLambda(private val owner: EmailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val buttonError = owner.buttonError
        val error = owner.getString("sns_confirmation_contact_email_isNotValid")
        buttonError.value = error?.let { BlockingMessage(it) }
    }
}
