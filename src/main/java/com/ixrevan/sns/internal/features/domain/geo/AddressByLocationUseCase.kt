package com.ixrevan.sns.internal.features.domain.geo

import com.ixrevan.sns.internal.features.data.model.common.AddressField
import com.ixrevan.sns.internal.features.data.model.common.AddressFieldValue
import com.ixrevan.sns.internal.features.data.model.common.BuildingNumberFieldName
import com.ixrevan.sns.internal.features.data.model.common.CountryFieldName
import com.ixrevan.sns.internal.features.data.model.common.FlatNumberFieldName
import com.ixrevan.sns.internal.features.data.model.common.PostCodeFieldName
import com.ixrevan.sns.internal.features.data.model.common.StateFieldName
import com.ixrevan.sns.internal.features.data.model.common.StreetFieldName
import com.ixrevan.sns.internal.features.data.model.common.SubStreetFieldName
import com.ixrevan.sns.internal.features.data.model.common.TownFieldName
import com.ixrevan.sns.internal.features.data.model.geo.Location2
import com.ixrevan.sns.internal.features.data.model.common.remote.ProofOfResidenceGpsAddress

/**
 * Looks up the address of a location fix and gives it as the address form's fields, in form
 * order. A field the lookup filled can't be changed where the form keeps such fields read-only;
 * one it left empty can. Country, town, street and post code are required.
 */
internal class AddressByLocationUseCase(private val interactor: LocationInteractor) {

    suspend fun getAddress(docType: String, location: Location2): LocationResult =
        when (val result = interactor.checkLocation(location)) {
            is AddressLookupSuccess -> LocationSuccess(ArrayList(fields.map { name ->
                val value = result.address[name.value]?.toString()
                AddressFieldValue(AddressField(name, name in required), value, value.isNullOrBlank())
            }), result.timeToResendInSec)
            is AddressLookupViolationsFound -> LocationViolationsFound(result.violations, result.timeToResendInSec)
            is AddressLookupUnknownLocation -> LocationUnknownLocation(result.timeToResendInSec)
            else -> LocationFailure((result as AddressLookupFailure).error)
        }

    private companion object {
        val fields = listOf(
            CountryFieldName, StateFieldName, TownFieldName, StreetFieldName, SubStreetFieldName,
            BuildingNumberFieldName, FlatNumberFieldName, PostCodeFieldName,
        )
        val required = setOf(CountryFieldName, TownFieldName, StreetFieldName, PostCodeFieldName)
    }
}

/** The geo step's config (the view model holds it for the step; the lookup goes through [LocationInteractor]). */
internal class GeoConfigUseCase(
    private val applicantRepository: com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository,
    private val commonRepository: com.ixrevan.sns.internal.features.data.repository.common.CommonRepository,
    private val dynamicRepository: com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository,
    private val locationInteractor: LocationInteractor,
)

/** The applicant's location data (the view model holds it for the step). */
internal class LocationUseCase(
    private val applicantRepository: com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository,
    private val commonRepository: com.ixrevan.sns.internal.features.data.repository.common.CommonRepository,
) {
    /** Sends the address the user confirmed for a fix: each field that has a value, by its name. */
    suspend fun submitAddress(location: Location2, fields: List<AddressFieldValue>): Result<Any> = runCatching {
        applicantRepository.updatePoaAddress(ProofOfResidenceGpsAddress(location.latitude, location.longitude,
            fields.mapNotNull { f -> f.value?.let { v -> f.field.fieldName?.let { it.value to v } } }.toMap()))
    }
}
