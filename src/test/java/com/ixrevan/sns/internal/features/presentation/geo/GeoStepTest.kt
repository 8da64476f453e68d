/*
 * Runs proof of address by geolocation from the SDK's launch. device() grants location permissions
 * and simulates a GPS fix before each test. allowAccess presses the intro's button so that the fix
 * goes to the backend. The tests then edit the address form filled from the lookup and confirm it,
 * meet a warning and switch to document upload, or skip the form with a plugged SNSCoreModule.
 * SdkHolder.pluggedModules is global, so it is cleared after every test.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.core.SNSCoreModule
import com.ixrevan.sns.core.presentation.form.FormFragment
import com.ixrevan.sns.idleUntil
import com.ixrevan.sns.internal.core.common.BundleUtils
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.poa.PoaOwner
import com.ixrevan.sns.launchSdk
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Proof of address by geolocation, from the SDK's start, Robolectric's LocationManager giving the fix. */
@RunWith(RobolectricTestRunner::class)
class GeoStepTest {
    private val backend = BackendStandIn().apply {
        steps = listOf("idDocSet" to "PROOF_OF_RESIDENCE", "verificationInProgress" to null)
        // The gps capture mode sends PROOF_OF_RESIDENCE down the geolocation path instead of
        // document upload.
        captureMode["PROOF_OF_RESIDENCE"] = "gps"
    }
    private val app = org.robolectric.RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is stamped with the current elapsedRealtimeNanos, so it is dated now: 12 m
        // accuracy at 51.5237, -0.1585.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5237; longitude = -0.1585; accuracy = 12f; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    @After
    fun close() {
        // Clearing the map keeps the skipGeolocationForm module plugged by one test from changing
        // the others.
        SdkHolder.pluggedModules.clear()
        backend.close()
    }

    private fun launch() = launchSdk(backend).get()

    private fun SNSAppActivity.geo() = supportFragmentManager.findFragmentById(R.id.sns_container) as? GeoFragment
    private fun SNSAppActivity.button(id: Int) = geo()?.view?.findViewById<Button>(id)

    /** The intro's "allow access", once shown. */
    private fun SNSAppActivity.allowAccess() {
        // Waiting for the text alone is not enough, so the wait also requires the button to be
        // enabled before it is clicked.
        idleUntil("the intro") { button(R.id.primary_button)?.text == "Allow access" && button(R.id.primary_button)!!.isEnabled }
        assertEquals("Upload a document", button(R.id.secondary_button)!!.text)
        button(R.id.primary_button)!!.performClick()
    }

    @Test
    fun allowingLocationSendsTheFixAndTheAddressFoundFillsTheFormToEdit_confirmingSendsTheEditedAddress() {
        // Dropping postCode from the lookup's answer leaves that required field empty in the form.
        backend.gpsAddress = backend.gpsAddress - "postCode"
        val activity = launch()
        activity.allowAccess()
        idleUntil("the address form") {
            activity.geo()?.childFragmentManager?.findFragmentById(R.id.sns_form_placeholder) is FormFragment &&
                activity.geo()!!.requireView().findViewById<View>(R.id.placeholder)?.visibility == View.VISIBLE
        }
        // The first fix sent carries the simulated latitude.
        assertEquals(51.5237, backend.gpsFixes.single()["lat"]!!.jsonPrimitive.content.toDouble(), 1e-9)

        val vm = activity.geo()!!.viewModel
        val rows = vm.getFormStateFlow().value.fields.single().items.filterIsInstance<FormFieldModel>()
        val street = rows.single { it.id == "street" }
        // The form lookup is keyed by the geo+poa section and holds the lookup's street until it
        // is edited.
        assertEquals("Baker Street", vm.getFormLookup()!!.getValue("geo+poa", "street"))
        // A required field the lookup left empty carries its error.
        assertEquals(null, street.getError())
        assertEquals("Required", rows.single { it.id == "postCode" }.getError())

        val form = activity.geo()!!.childFragmentManager.findFragmentById(R.id.sns_form_placeholder) as FormFragment
        form.formListener!!.onValueChanged(street, "Baker Street 2")
        assertEquals("Baker Street 2", vm.getFormLookup()!!.getValue("geo+poa", "street"))

        // Confirming with a required field empty shows the form again and sends nothing.
        val shown = vm.geoState.value
        activity.button(R.id.primary_button)!!.apply { assertEquals("Confirm address", text) }.performClick()
        idleUntil("the form again") { vm.geoState.value !== shown }
        assertTrue(backend.submissions.isEmpty())

        form.formListener!!.onValueChanged(rows.single { it.id == "postCode" }, "NW1 6XE")
        activity.button(R.id.primary_button)!!.performClick()
        idleUntil("the next step") { backend.stepIndex == 1 }
        // Only one submission is sent, to the gps address path, with both the fix and the edited
        // address.
        val (path, sent) = backend.submissions.single()
        assertEquals("/resources/sdk/applicant/proofOfResidence/gps/address", path)
        assertEquals(51.5237, sent.jsonObject["latitude"]!!.jsonPrimitive.content.toDouble(), 1e-9)
        val address = sent.jsonObject["address"]!!.jsonObject
        assertEquals("Baker Street 2" to "NW1 6XE", address["street"]!!.jsonPrimitive.content to address["postCode"]!!.jsonPrimitive.content)
    }

    @Test
    fun aViolationShowsItsWarningWithTheRetryCountdown_uploadingADocumentInsteadOpensTheDocumentUpload() {
        // This coarse 5000 m fix replaces the one from device(), and it is the only change that
        // leads to the warning checked below.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5; longitude = -0.1; accuracy = 5000f; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val activity = launch()
        activity.allowAccess()
        idleUntil("the warning") { activity.geo()?.view?.findViewById<TextView>(R.id.title)?.text == "Turn off your VPN" }
        val retry = activity.button(R.id.primary_button)!!
        // The retry button counts down in seconds and stays disabled while it does.
        assertTrue(retry.text.matches(Regex("Try again in \\d+s")))
        assertFalse(retry.isEnabled)

        activity.button(R.id.secondary_button)!!.performClick()
        idleUntil("the document upload in its place") { activity.supportFragmentManager.findFragmentById(R.id.sns_container) is PoaOwner }
        // The document upload opened in place of the step is for the same PROOF_OF_RESIDENCE type,
        // read from its arguments.
        val document = BundleUtils.get(activity.supportFragmentManager.findFragmentById(R.id.sns_container)!!.requireArguments(), "ARGS_DOCUMENT", Document::class.java, null)
        assertEquals("PROOF_OF_RESIDENCE", document!!.type.value)
    }

    @Test
    fun withTheFormSkippedTheAddressFoundCompletesTheStep() {
        // The module is plugged before launch, so the address the lookup finds is submitted
        // without the form.
        SdkHolder.pluggedModules[SNSCoreModule::class.java.name] = SNSCoreModule(skipGeolocationForm = true)
        val activity = launch()
        activity.allowAccess()
        idleUntil("the next step") { backend.stepIndex == 1 }
        // Exactly one fix goes to the backend on this path.
        assertEquals(1, backend.gpsFixes.size)
    }
}
