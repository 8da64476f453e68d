/*
 * Builds checkers that report whether device location is switched on; a missing LocationManager
 * counts as off.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import kotlin.jvm.functions.Function0;

public abstract class LocationEnabledChecks {
    public static Function0<Boolean> createEnabledChecker(Context context) {
        // The manager is fetched once through the application context and captured, so each invoke
        // only reads the current setting again.
        LocationManager locationManager = (LocationManager) ContextCompat.getSystemService(context.getApplicationContext(), LocationManager.class);
        return () -> isLocationEnabled(locationManager);
    }

    public static final boolean isLocationEnabled(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }
        return LocationManagerCompat.isLocationEnabled(locationManager);
    }
}
