/*
 * Drives location acquisition for a screen and reports the outcome to a lazily created
 * LocationSource by completing its pending deferred with Acquired, NoProvider or NoPermission.
 * When the view is created, a lifecycle-derived flow is combined with the source's command flow.
 * EnabledLocationFilter turns that into an AcquireLocation or null, and StopUpdatesLambda then
 * either calls requestLocation or removes both listeners. requestLocation first tries a recent
 * last known fix and otherwise registers the GPS and network listeners; every fix from either
 * listener goes through onLocation.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import kotlinx.coroutines.CompletableDeferred;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.ixrevan.sns.internal.core.common.FlowExtensions;
import com.ixrevan.sns.internal.core.presentation.common.ScreenLifecycleNode;
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlow;

public final class LocationAcquisitionPresenter extends ScreenLifecycleNode {
    public static final int NO_FLAG;

    // Minimum time between location updates passed to requestLocationUpdates.
    public static final long FRESHNESS_INTERVAL;

    public final String tag;

    /**
     * Created on the first getValue, so the supplier does not run until a fix, a failure or the
     * view setup needs the source.
     */
    public final Lazy<LocationSource> locationState;

    /**
     * Both listeners are kept as fields so that the very same objects can later be passed to
     * removeUpdates; a new lambda there would unregister nothing.
     */
    public final LocationListener gpsListener;

    public final LocationListener networkListener;

    static {
        NO_FLAG = 0;
        FRESHNESS_INTERVAL = 5000L;
    }

    public LocationAcquisitionPresenter(IdDocSetTypeProvider geoFragment, Function0<LocationSource> function0) {
        super(geoFragment, null);
        this.tag = "LocationAcquisition";
        this.locationState = LazyKt.lazy(function0);
        this.gpsListener = location -> onGpsLocation(this, location);
        this.networkListener = location -> onNetworkLocation(this, location);
    }

    public static final void onGpsLocation(LocationAcquisitionPresenter locationAcquisitionPresenter, Location location) {
        locationAcquisitionPresenter.onLocation(location);
    }

    /**
     * Converts an Android fix into Location2 and hands it to the pending result. A
     * CompletableDeferred completes only once, so later fixes from continuing updates leave the
     * first result in place. With no pending deferred, the fix is only logged.
     */
    public final void onLocation(Location location) {
        LocationSource value = this.locationState.getValue();
        // A fix from a test or mock provider is marked, so the backend can tell it apart.
        com.ixrevan.sns.internal.features.data.model.geo.Location2 geoLocation = new com.ixrevan.sns.internal.features.data.model.geo.Location2(
                location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.isFromMockProvider());
        value.log("onLocation: acquired");
        CompletableDeferred continuation = value.continuation;
        if (continuation != null) {
            continuation.complete(new Acquired(geoLocation));
        }
    }

    /**
     * Handles one acquisition request. Without fine or coarse permission it completes with
     * NoPermission. Otherwise it reuses a last known fix within freshness, completes with
     * NoProvider if no provider is usable, or requests updates from each enabled and allowed
     * provider.
     */
    public static final void requestLocation(LocationAcquisitionPresenter presenter, long freshness) {
        if (ContextCompat.checkSelfPermission(presenter.screen.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0
                || ContextCompat.checkSelfPermission(presenter.screen.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            LocationManager locationManager = (LocationManager) ContextCompat.getSystemService(presenter.screen.requireContext(), LocationManager.class);
            // Before Android 12 the satellite provider needs the precise permission.
            boolean gpsAllowed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    || ContextCompat.checkSelfPermission(presenter.screen.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0;
            Location lastLocation;
            if (locationManager == null) {
                lastLocation = null;
            } else {
                // The satellite cache is consulted first when allowed; the network cache is the
                // fallback, including when the satellite cache is empty.
                lastLocation = gpsAllowed ? locationManager.getLastKnownLocation("gps") : null;
                if (lastLocation == null) {
                    lastLocation = locationManager.getLastKnownLocation("network");
                }
            }
            // Example: a fix taken 3,200,000,000 ns ago gives 3200 ms, which passes a freshness of
            // 5000 ms and is delivered at once without registering listeners; a fix 6000 ms old
            // falls through.
            if (lastLocation != null) {
                // Reuse the last known location if it is not older than the requested freshness
                // (in milliseconds).
                if ((SystemClock.elapsedRealtimeNanos() - lastLocation.getElapsedRealtimeNanos()) / 1_000_000L <= freshness) {
                    presenter.onLocation(lastLocation);
                    return;
                }
            }
            LocationManager locationManager2 = (LocationManager) ContextCompat.getSystemService(presenter.screen.requireContext(), LocationManager.class);
            // No provider is usable when the manager is missing, or when the satellite provider is
            // disallowed or off and the network provider is off too; without a pending deferred
            // the outcome is only logged.
            if (locationManager2 == null || !(gpsAllowed && locationManager2.isProviderEnabled("gps")) && !locationManager2.isProviderEnabled("network")) {
                LocationSource value = presenter.locationState.getValue();
                value.log("onNoProvider");
                CompletableDeferred continuation = value.continuation;
                if (continuation != null) {
                    continuation.complete(NoProvider.INSTANCE);
                    return;
                }
            } else {
                LocationManager locationManager3 = (LocationManager) ContextCompat.getSystemService(presenter.screen.requireContext(), LocationManager.class);
                if (locationManager3 != null) {
                    LocationListener locationListener = presenter.gpsListener;
                    // Both providers may be registered together, and the first fix from either one
                    // completes the result through onLocation.
                    if (gpsAllowed && locationManager3.isProviderEnabled("gps")) {
                        locationManager3.requestLocationUpdates("gps", FRESHNESS_INTERVAL, 0.0f, locationListener);
                    }
                    LocationListener locationListener2 = presenter.networkListener;
                    if (locationManager3.isProviderEnabled("network")) {
                        locationManager3.requestLocationUpdates("network", FRESHNESS_INTERVAL, 0.0f, locationListener2);
                        return;
                    }
                }
            }
        } else {
            // Neither location permission is granted, so no provider is touched.
            LocationSource value2 = presenter.locationState.getValue();
            value2.log("onNoPermission");
            CompletableDeferred continuation2 = value2.continuation;
            if (continuation2 != null) {
                continuation2.complete(NoPermission.INSTANCE);
            }
        }
    }

    public static final void onNetworkLocation(LocationAcquisitionPresenter locationAcquisitionPresenter, Location location) {
        locationAcquisitionPresenter.onLocation(location);
    }

    @Override
    public final String getLogPrefix() {
        return this.tag;
    }

    @Override
    public final void onViewCreated() {
        // The view lifecycle becomes a state flow, which MappingFlow turns into the Boolean that
        // EnabledLocationFilter reads as its enabled flag.
        StateFlow lifecycleState = FlowExtensions.currentStateFlow(this.screen.getViewLifecycleOwner().getLifecycle());
        // distinctUntilChanged drops repeats of the same command or of null, so listeners are not
        // registered again or removed twice for an unchanged input.
        FlowExtensions.observe(FlowKt.distinctUntilChanged(FlowKt.combine(new MappingFlow(lifecycleState), this.locationState.getValue().stateFlow, new EnabledLocationFilter(null))),
                this.screen.getViewLifecycleOwner(), new StopUpdatesLambda(this, null));
    }
}
