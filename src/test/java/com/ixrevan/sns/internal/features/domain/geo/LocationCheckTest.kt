package com.ixrevan.sns.internal.features.domain.geo

import com.ixrevan.sns.internal.features.data.SdkDataLayer
import com.ixrevan.sns.internal.features.data.model.geo.Location2
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A location fix goes encrypted to the backend, which answers with an address or violations. */
@RunWith(RobolectricTestRunner::class)
class LocationCheckTest {

    private val sdk = SdkDataLayer()
    /**
     * The encoder is given Json's default instance.
     */
    private val interactor = LocationInteractor(sdk.applicant, sdk.common, LocationEncoder(Json))

    @After
    fun tearDown() = sdk.close()

    @Test
    fun fixIsEncryptedAndTheAddressComesBack_lowAccuracyIsAViolationWithItsRetryDelay() = runBlocking {
        // The third argument is the accuracy, 12. Casting to AddressLookupSuccess fails the test
        // on any other result.
        val found = interactor.checkLocation(Location2(51.5237, -0.1585, 12f, false)) as AddressLookupSuccess
        assertEquals("Baker Street", found.address["street"])
        assertEquals("GBR", found.address["country"])
        // single() asserts that exactly one fix reached the backend. Its latitude arrives as a
        // JSON primitive and is compared within 1e-9.
        val fix = sdk.backend.gpsFixes.single()
        assertEquals(51.5237, fix["lat"]!!.jsonPrimitive.content.toDouble(), 1e-9)

        // The same latitude region at accuracy 5000 comes back as AddressLookupViolationsFound.
        val rejected = interactor.checkLocation(Location2(51.5, -0.1, 5000f, false)) as AddressLookupViolationsFound
        assertEquals(listOf("lowAccuracy"), rejected.violations)
        // The wait before the next attempt comes back as 30 seconds.
        assertEquals(30L, rejected.timeToResendInSec)
    }
}
