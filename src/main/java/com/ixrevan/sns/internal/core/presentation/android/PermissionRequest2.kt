package com.ixrevan.sns.internal.core.presentation.android

import android.Manifest
import android.os.Parcel
import com.ixrevan.sns.internal.core.analytics.PermissionPayload

/** What a permission controller asks its screen to do now: nothing, a runtime request or the settings dialog. */
interface PermissionRequest2

/** No request is pending. */
object IdleState : PermissionRequest2

/** The screen's side of a request: the system asks the user, the app settings are open, or the user cancelled. */
object Requesting : PermissionRequest2
object SettingsOpened : PermissionRequest2
object Cancelled : PermissionRequest2

/** How a permission request ended. */
sealed interface DocTypeResolver

/** Every permission needed is granted. */
object SimulationConfigDto : DocTypeResolver {
    override fun toString() = "Granted"
}

/** A permission needed is still denied. */
object CountryResolver : DocTypeResolver {
    override fun toString() = "Denied"
}

/** Approximate location; with the fine one, missing only when both are. */
class CoarsePermission : IdentifiedPermission("Coarse", Manifest.permission.ACCESS_COARSE_LOCATION, PermissionPayload.LOCATION, "location") {
    override fun writeToParcel(out: Parcel, flags: Int) = Unit
    override fun describeContents() = 0
    override fun equals(other: Any?) = other is CoarsePermission
    override fun hashCode() = id.hashCode()
}

/** Precise location. */
class FinePermission : IdentifiedPermission("Fine", Manifest.permission.ACCESS_FINE_LOCATION, PermissionPayload.LOCATION, "location") {
    override fun writeToParcel(out: Parcel, flags: Int) = Unit
    override fun describeContents() = 0
    override fun equals(other: Any?) = other is FinePermission
    override fun hashCode() = id.hashCode()
}

/** The permission controller and its answers, as the geo view model names them. */
internal typealias PermissionsController = PermissionController2
typealias PermissionGranted = SimulationConfigDto
typealias PermissionDenied = CountryResolver
