/*
 * Robolectric tests that attach a Screen fragment to a resumed activity. Building the screen wires
 * LocationAcquisitionPresenter and LocationServicePresenter to the screen's own LocationSource and
 * LocationServiceController. A test sets permission, provider or settings state on the shadows and
 * triggers the source or controller from the main dispatcher. It then idles the main looper so the
 * presenters act before the result is read with getCompleted.
 */
package com.ixrevan.sns.internal.core.presentation.android.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider
import com.ixrevan.sns.internal.features.domain.utils.FeatureLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screen's presenter answers the view model's location request from the device (Robolectric's LocationManager). */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class LocationAcquisitionTest {

    internal class Screen : IdDocSetTypeProvider() {
        override val viewModel = BaseViewModel()
        val source = LocationSource(FeatureLogger("test"))
        val services = LocationServiceController(LocationEnabledChecks.createEnabledChecker(org.robolectric.RuntimeEnvironment.getApplication()), FeatureLogger("test"))
        /**
         * source and services are declared above, so their initializers have run before these
         * presenters are created with lambdas returning them.
         */
        init {
            LocationAcquisitionPresenter(this) { source }
            LocationServicePresenter(this) { services }
        }
        /**
         * An empty FrameLayout is enough for the fragment to be added and resumed.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = FrameLayout(inflater.context)
    }

    private val app = org.robolectric.RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun resumedScreen(): Screen {
        // setup() takes the activity through create, start and resume, and commitNow attaches the
        // fragment before it is returned.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return Screen().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    @Test
    fun nextFixOfTheEnabledProviderIsTakenWhilePermissionIsGranted_otherwiseNoPermission() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val screen = resumedScreen()
        val fix = CoroutineScope(Dispatchers.Main).async { screen.source.getLocation() }
        // Runs the coroutine so the location request is in place before the fix is simulated.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5237; longitude = -0.1585; accuracy = 8f; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // Delivers the fix; getCompleted throws if the coroutine has not finished by now.
        shadowOf(Looper.getMainLooper()).idle()
        val location = (fix.getCompleted() as LocationFetchSuccess).location
        assertEquals(51.5237, location.latitude, 1e-9)
        assertEquals(8f, location.accuracy)

        // With the permission withdrawn, the same source answers NoPermission as soon as the
        // looper idles, without any fix.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val denied = CoroutineScope(Dispatchers.Main).async { screen.source.awaitLocation() }
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(NoPermission, denied.getCompleted())
    }

    @Test
    fun aServicesCheckWithLocationOnResolvesAtOnce() {
        shadowOf(manager).setLocationEnabled(true)
        val screen = resumedScreen()
        val check = kotlinx.coroutines.CompletableDeferred<Boolean>()
        // The deferred and the CheckRequested phase are set directly. The presenter picks the
        // phase up on the main looper, completes the deferred with true since location is on, and
        // sets the phase back to Idle.
        screen.services.pendingCheck = check
        screen.services.phase.value = LocationServiceController.Phase.CheckRequested
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, check.getCompleted())
        assertSame(LocationServiceController.Phase.Idle, screen.services.phase.value)
    }
}
