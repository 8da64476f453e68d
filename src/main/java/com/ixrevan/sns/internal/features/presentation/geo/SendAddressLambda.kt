package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.common.FinishResult
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the entered address: loads the countries, then submits the address and
 * finishes when all required fields are filled, or shows the form again
 * otherwise. The progress is hidden afterwards in any case.
 */
internal class SendAddressLambda(
    private val viewModel: ProofOfAddressGeoViewModel,
    private val geoModel: ProofOfAddressGeoViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            geoModel.createAnalyticsEvent().track(Control.ContinueButton)
            val addressData = geoModel.addressDataCache
            logGeo("sendAddressData: fields=${addressData.map { it.field.fieldName?.value }}")
            // On a countries failure the error is shown, nothing is submitted, and finally still
            // hides the progress.
            val countries = geoModel.countriesUseCase.getCountries().map { it.countriesMap }.getOrElse {
                geoModel.throwError(SNSGeneralException("Send address countries data error"), geoModel.document.type.value)
                return
            }
            // The address data is read again, as it may have changed while the countries were loading.
            val fields = geoModel.addressDataCache
            // A field counts as filled when it is optional or has a non-blank value; an empty list
            // counts as filled.
            val allRequiredFieldsFilled = fields.all { !it.field.isRequired || !it.value.isNullOrBlank() }
            if (allRequiredFieldsFilled) {
                geoModel.locationUseCase.submitAddress(geoModel.addressLocation!!, fields)
                    .onSuccess {
                        // The entered address is cleared only after a successful submit, so a
                        // failure keeps it.
                        geoModel.addressDataCache = emptyList()
                        geoModel.finish(FinishResult())
                    }
                    .onFailure { geoModel.throwError(it, geoModel.document.type.value) }
            } else {
                logGeo("not all required fields are filled")
                val strings = geoModel.getStrings()
                val addressItems = geoModel.buildFormItems(strings, fields, countries, geoModel.fieldOptions)
                // Shows the form again with the current fields.
                geoModel.geoState.value = AddressFormState(addressItems)
            }
        } finally {
            viewModel.showProgress(false)
        }
    }
}
