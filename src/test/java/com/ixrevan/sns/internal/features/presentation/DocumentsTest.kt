package com.ixrevan.sns.internal.features.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.listener.SNSEvent
import com.ixrevan.sns.internal.features.presentation.country.picker.CountryPickerDialog
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The identity-document screens, each job from the SDK's start: the host launches the SDK with
 * its event handler, the backend stand-in names the document step.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    private val backend = BackendStandIn()
    private val events = mutableListOf<SNSEvent>()

    @After
    fun close() = backend.close()

    private fun launch(vararg steps: Pair<String, String?>): SNSAppActivity {
        backend.steps = steps.toList()
        val app = RuntimeEnvironment.getApplication()
        SNSMobileSDK.Builder(app).withAccessToken(backend.accessToken).withBaseUrl(backend.baseUrl)
            .withEventHandler { events += it }.build().launch()
        return Robolectric.buildActivity(SNSAppActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private fun rows(list: ViewGroup) = (0 until list.childCount).map { list.getChildAt(it) as TextView }

    @Test
    fun theIssuingCountryIsPickedFromTheConfigsCountriesItsSingleDocumentIsChosenAndTheHostHearsTheCountry() {
        backend.strings.getValue("en")["sns_step_IDENTITY_selector_country_placeholder"] = "Choose a country"
        val activity = launch("idDocSet" to "IDENTITY")
        idleUntil("the document chooser") { activity.findViewById<View>(R.id.sns_country)?.isEnabled == true }
        val country = activity.findViewById<TextView>(R.id.sns_country)!!
        assertEquals("Choose a country", country.text.toString())
        val next = activity.findViewById<View>(R.id.sns_continue)!!
        assertFalse(next.isEnabled)

        // The picker lists both countries by name; searching narrows the list.
        country.performClick()
        idleUntil("the picker") { activity.supportFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { it is CountryPickerDialog } } }
        val picker = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CountryPickerDialog>().single()
        val recycler = picker.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        idleUntil("the countries") { recycler.childCount == 2 }
        fun names() = (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(android.R.id.text1)!!.text.toString() }
        assertEquals(listOf("Germany", "United Kingdom"), names())
        picker.requireView().findViewById<TextView>(R.id.input)!!.text = "king"
        idleUntil("the search") { recycler.childCount == 1 }
        assertEquals(listOf("United Kingdom"), names())
        picker.requireView().findViewById<TextView>(R.id.input)!!.text = ""
        idleUntil("the whole list") { recycler.childCount == 2 }

        // Germany issues one document type: it is chosen at once; the host hears the country.
        recycler.getChildAt(0).performClick()
        idleUntil("Germany's documents") { next.isEnabled }
        assertFalse(picker.isAdded)
        assertEquals("Germany", country.text.toString())
        assertEquals(listOf(SNSEvent.CountrySelected("DEU", false)), events)
        val documents = rows(activity.findViewById(R.id.sns_documents)!!).filter { it.tag != null }
        assertEquals(listOf("Id card"), documents.map { it.text.toString() })
        assertTrue(documents.single().isSelected)
    }
}
