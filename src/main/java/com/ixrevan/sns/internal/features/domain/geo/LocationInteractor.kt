package com.ixrevan.sns.internal.features.domain.geo

import com.ixrevan.sns.internal.features.data.model.geo.Location2
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends a location fix to the backend, encrypted with the applicant's id as the key, and reads
 * the answer: the address found there, the violations the fix raised (mock location, VPN…), or
 * an unknown location.
 */
internal class LocationInteractor(
    private val applicantRepository: ApplicantRepository,
    private val commonRepository: CommonRepository,
    private val locationEncoder: LocationEncoder,
) {
    suspend fun checkLocation(location: Location2): AddressLookupResult = try {
        val applicantId = applicantRepository.getApplicant().id
        val body = locationEncoder.encodeLocation(applicantId, location).bytes
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        val response = applicantRepository.checkLocation(body)
        val violations = ArrayList((response.violations ?: emptyList<Any?>()).map { it.toString() })
        when {
            UNKNOWN_LOCATION in violations -> AddressLookupUnknownLocation(response.timeToResendInSec)
            violations.isNotEmpty() -> AddressLookupViolationsFound(violations, response.timeToResendInSec)
            else -> AddressLookupSuccess(response.address ?: emptyMap<String, Any?>(), response.timeToResendInSec)
        }
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        AddressLookupFailure(e)
    }

    companion object {
        /** The violation the backend gives a fix it can't place. */
        const val UNKNOWN_LOCATION = "uncertainGpsLocation"
    }
}
