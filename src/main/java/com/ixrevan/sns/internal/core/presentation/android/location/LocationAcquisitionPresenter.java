package com.ixrevan.sns.internal.core.presentation.android.location;

import R9.y_2;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.ixrevan.sns.internal.core.common.FlowExtensions;
import com.ixrevan.sns.internal.core.presentation.common.ScreenLifecycleNode;
import com.ixrevan.sns.internal.features.domain.geo.LocationKt;
import com.ixrevan.sns.internal.features.presentation.geo.GeoFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Gets a location for the geo screen and reports Acquired, NoProvider or NoPermission to the
 * acquisition state's continuation.
 */
public final class LocationAcquisitionPresenter extends ScreenLifecycleNode {
    public static final int NO_FLAG;

    // Minimum time between location updates passed to requestLocationUpdates.
    public static final long FRESHNESS_INTERVAL;

    public final String tag;

    public final Lazy<LocationAcquisitionState> locationState;

    public final LocationListener gpsListener;

    public final LocationListener networkListener;

    static {
        NO_FLAG = 0;
        O9.a_2.a_3 companion = O9.a_2.b;
        FRESHNESS_INTERVAL = O9.a_2.x(O9.c_2.B(5, O9.d_2.SECONDS));
    }

    public LocationAcquisitionPresenter(GeoFragment geoFragment, Function0<LocationAcquisitionState> function0) {
        super(geoFragment, null);
        this.tag = "LocationAcquisition";
        this.locationState = LazyKt.lazy(function0);
        // The listeners are created once and kept in fields, so removeUpdates receives the same
        // instances that requestLocation registered.
        this.gpsListener = location -> onGpsLocation(this, location);
        this.networkListener = location -> onNetworkLocation(this, location);
    }

    public static final void onGpsLocation(LocationAcquisitionPresenter locationAcquisitionPresenter, Location location) {
        locationAcquisitionPresenter.onLocation(location);
    }

    /**
     * Converts a platform fix into the geo model and passes it on.
     */
    public final void onLocation(Location location) {
        LocationAcquisitionState value = this.locationState.getValue();
        com.ixrevan.sns.internal.features.data.model.geo.Location geoLocation = new com.ixrevan.sns.internal.features.data.model.geo.Location(
                location.getLatitude(), location.getLongitude(), location.getAccuracy(), LocationKt.metadataOf(location));
        value.log("onLocation: acquired");
        y_2 continuation = value.continuation;
        // If no continuation is stored, the fix is only logged and then dropped.
        if (continuation != null) {
            continuation.o0(new Acquired(geoLocation));
        }
    }

    /**
     * Order: permission first, then a fresh enough last known fix, then provider availability,
     * then live updates.
     */
    public static final void requestLocation(LocationAcquisitionPresenter presenter, long freshness) {
        // Either fine or coarse permission is enough. A value of 0 is PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(presenter.screen.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0
                || ContextCompat.checkSelfPermission(presenter.screen.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            LocationManager locationManager = (LocationManager) ContextCompat.getSystemService(presenter.screen.requireContext(), LocationManager.class);
            Location lastLocation;
            if (locationManager == null) {
                lastLocation = null;
            } else {
                // A GPS fix is preferred. The network fix is used only when GPS has none.
                lastLocation = locationManager.getLastKnownLocation("gps");
                if (lastLocation == null) {
                    lastLocation = locationManager.getLastKnownLocation("network");
                }
            }
            if (lastLocation != null) {
                O9.a_2.a_3 companion = O9.a_2.b;
                // Reuse the last known location if it is not older than the requested freshness.
                if (O9.a_2.p(O9.c_2.C(SystemClock.elapsedRealtimeNanos() - lastLocation.getElapsedRealtimeNanos(),
                        O9.d_2.NANOSECONDS), freshness) <= 0) {
                    presenter.onLocation(lastLocation);
                    return;
                }
            }
            LocationManager locationManager2 = (LocationManager) ContextCompat.getSystemService(presenter.screen.requireContext(), LocationManager.class);
            // If neither provider is enabled, or there is no LocationManager, the result is
            // NoProvider rather than waiting forever.
            if (locationManager2 == null || !locationManager2.isProviderEnabled("gps") && !locationManager2.isProviderEnabled("network")) {
                LocationAcquisitionState value = presenter.locationState.getValue();
                value.log("onNoProvider");
                y_2 continuation = value.continuation;
                if (continuation != null) {
                    continuation.o0(NoProvider.INSTANCE);
                    return;
                }
            } else {
                LocationManager locationManager3 = (LocationManager) ContextCompat.getSystemService(presenter.screen.requireContext(), LocationManager.class);
                if (locationManager3 != null) {
                    LocationListener locationListener = presenter.gpsListener;
                    if (locationManager3.isProviderEnabled("gps")) {
                        // A minimum distance of 0 means updates are limited only by the time
                        // interval, not by movement.
                        locationManager3.requestLocationUpdates("gps", FRESHNESS_INTERVAL, 0.0f, locationListener);
                    }
                    LocationListener locationListener2 = presenter.networkListener;
                    if (locationManager3.isProviderEnabled("network")) {
                        // When both providers are enabled, both listeners are registered and the
                        // first fix from either one is reported.
                        locationManager3.requestLocationUpdates("network", FRESHNESS_INTERVAL, 0.0f, locationListener2);
                        return;
                    }
                }
            }
        } else {
            LocationAcquisitionState value2 = presenter.locationState.getValue();
            value2.log("onNoPermission");
            y_2 continuation2 = value2.continuation;
            if (continuation2 != null) {
                continuation2.o0(NoPermission.INSTANCE);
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
        StateFlow lifecycleState = this.screen.getViewLifecycleOwner().getLifecycle().getCurrentStateFlow();
        // Lifecycle state and the acquisition state's flow feed EnabledLocationFilter. Each result
        // then starts or stops updates through StopUpdatesLambda for the view's lifetime.
        FlowExtensions.observe(U9.i_2.r(U9.i_2.j(new MappingFlow(lifecycleState), this.locationState.getValue().stateFlow, new EnabledLocationFilter(null))),
                this.screen.getViewLifecycleOwner(), new StopUpdatesLambda(this, null));
    }
}
