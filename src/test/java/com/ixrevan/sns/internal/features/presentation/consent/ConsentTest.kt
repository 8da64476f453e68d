/*
 * Runs the agreement step from the SDK's launch to the verification screen after it. The tests
 * check the country radio list, the primary button that stays disabled until a country is chosen,
 * and the agreement the backend receives. A second case shows that a single country is picked
 * without a click.
 */
package com.ixrevan.sns.internal.features.presentation.consent

import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.idleUntil
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.launchSdk
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The consent step, reached from the SDK's start with the backend stand-in naming an agreement step. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    /**
     * The agreement step comes first; the verificationInProgress title that follows it is how the
     * tests see the step end.
     */
    private val backend = BackendStandIn().apply { steps = listOf("agreement" to null, "verificationInProgress" to null) }

    @After
    fun close() = backend.close()

    private fun launch() = launchSdk(backend).get()

    private fun SNSAppActivity.countries() = findViewById<RadioGroup>(R.id.sns_countries)

    @Test
    fun theConsentListsTheCountriesOfTheAgreementsAndAcceptingSendsTheChosenOnesAgreementAndTheStepGoesOn() {
        val activity = launch()
        idleUntil("the countries") { (activity.countries()?.childCount ?: 0) > 0 }
        val group = activity.countries()!!
        // Both countries are listed in this order. Clicking index 1, Germany, shows DEU's
        // agreement text, and DEU is the only agreement sent.
        assertEquals(listOf("United Kingdom", "Germany"), (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).text.toString() })
        val next = activity.findViewById<Button>(R.id.sns_primary_button)!!
        assertFalse(next.isEnabled)
        group.getChildAt(1).performClick()
        idleUntil("the choice") { next.isEnabled }
        assertEquals("I agree to the processing of my data (DEU)", activity.findViewById<TextView>(R.id.sns_text)!!.text.toString())
        next.performClick()
        idleUntil("the next step") { activity.findViewById<TextView>(R.id.sns_title)?.text?.toString() == "Verification in progress" }
        assertEquals(listOf("DEU"), backend.agreements.map { it.getValue("name").jsonPrimitive.content })
    }

    @Test
    fun oneCountryIsChosenAtOnce() {
        // With DEU removed, one country remains; the step checks it and enables the button with no
        // click.
        backend.countryNames.remove("DEU")
        val activity = launch()
        idleUntil("the country chosen") { activity.findViewById<Button>(R.id.sns_primary_button)?.isEnabled == true }
        assertTrue((activity.countries()!!.getChildAt(0) as RadioButton).isChecked)
    }
}
