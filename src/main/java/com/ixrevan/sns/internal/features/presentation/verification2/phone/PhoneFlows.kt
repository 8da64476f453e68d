package com.ixrevan.sns.internal.features.presentation.verification2.phone

import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequestFailed
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlin.coroutines.Continuation

/** The resend countdown of the number typed; none without a number. */
internal class PhoneCodeLookupFunction(
    private val owner: PhoneVerificationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>, PhoneInput?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, input: PhoneInput?) {
        val phone = input?.phone
        collector.emitAll(if (phone != null) (owner.host as VerificationHostViewModel).verificationSettings[phone] else flowOf(null))
    }
}

/** The latest code attempt for the number typed; none without a number. */
internal class PhoneCodeSourceFunction(
    private val owner: PhoneVerificationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>, PhoneInput?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, input: PhoneInput?) {
        val phone = input?.phone
        collector.emitAll(if (phone != null) (owner.host as VerificationHostViewModel).attemptStore.observeState(phone) else flowOf(null))
    }
}

/** Loads the countries with their phone masks; a failure ends the screen with the error. */
internal class PhoneVerificationLoadFunction(
    private val owner: PhoneVerificationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.documentRepository.getCountries()
            .onSuccess { owner.loadState.value = it }
            .onFailure { owner.throwError(it, owner.documentType) }
    }
}

/** Passes on the message of a failed code request. */
internal class TextExtractingCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit((value as CodeRequestFailed).errorMessage)
}

/** Hands each change of the phone field (its digits, and whether they fill the mask) to the controller. */
internal class PhoneKitCallback(private val screen: PhoneInputScreen) : (String?, Boolean) -> Unit {
    override fun invoke(phone: String?, isValid: Boolean) = screen.controllerLazy.value.updateInput(phone, isValid)
}
