/*
 * Checks three pieces of SDK logic directly, without going through the SDK's screens.
 * FailureStateMapper turns a failure into the state passed to the host's onStateChanged handler.
 * It needs a launched SDK so that SdkHolder.container and its commonRepository exist.
 * ExceptionFilter walks an exception and its causes, frame by frame, against the SDK package list.
 * PermissionController2 exposes its progress in scope and finishes requestPermissions once no
 * asked-for permission remains missing. Each permission test starts the request undispatched and
 * then feeds results in by hand.
 */
package com.ixrevan.sns.core

import com.ixrevan.sns.core.data.model.SNSConfigNotFoundException
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.domain.base.FailureStateMapper
import com.ixrevan.sns.internal.core.exception.ExceptionFilter
import com.ixrevan.sns.internal.core.exception.UncaughtExceptionReporter
import okhttp3.ResponseBody.Companion.toResponseBody
import android.Manifest
import com.ixrevan.sns.internal.core.presentation.android.CoarsePermission
import com.ixrevan.sns.internal.core.presentation.android.FinePermission
import com.ixrevan.sns.internal.core.presentation.android.IdleState
import com.ixrevan.sns.internal.core.presentation.android.NotificationsPermission
import com.ixrevan.sns.internal.core.presentation.android.PermissionController2
import com.ixrevan.sns.internal.core.presentation.android.RequestRuntimePermissions
import com.ixrevan.sns.internal.core.presentation.android.ShowingSettingsDialog
import com.ixrevan.sns.internal.core.presentation.android.SimulationConfigDto
import com.ixrevan.sns.internal.features.domain.utils.FeatureLogger
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/** Rules the SDK's start rests on: failure states, the crash filter, the permission requests. */
@RunWith(RobolectricTestRunner::class)
class SdkRulesTest {

    @Test
    fun backendFailuresMapToTheStatesTheHostSees() {
        val states = mutableListOf<SNSSDKState>()
        // Launching fills SdkHolder.container. The handler appends each new state in order, so the
        // list below mirrors the order of the reports.
        SNSMobileSDK.Builder(RuntimeEnvironment.getApplication()).withAccessToken("t").withBaseUrl("http://127.0.0.1:1")
            .withHandlers(onStateChanged = { new, _ -> states += new }).build().launch()
        val common = SdkHolder.container!!.commonRepository
        // Builds a Retrofit HttpException with the given status code and an empty body.
        fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

        // Each report adds exactly one state. A 401 gives Unauthorized, a 500 gives Unknown, an
        // IOException gives NetworkError, and a missing config gives InitialLoadingFailed.
        FailureStateMapper.reportFailure(common, SNSException.of(http(401)))
        FailureStateMapper.reportFailure(common, SNSException.of(http(500)))
        FailureStateMapper.reportFailure(common, SNSException.of(IOException("offline")))
        FailureStateMapper.reportFailure(common, SNSConfigNotFoundException())
        assertEquals(listOf("Unauthorized", "Unknown", "NetworkError", "InitialLoadingFailed"), states.map { it.toString() })
    }

    @Test
    fun aCrashIsTheSdksWhenAnyFrameOfItsCauseChainIsInAnSdkPackage() {
        // Uses the same package list as UncaughtExceptionReporter, so the filter and the crash
        // handler agree on what counts as the SDK's.
        val filter = ExceptionFilter(UncaughtExceptionReporter.sdkPackages)
        // Builds an exception whose only stack frame is in cls, optionally wrapping cause.
        fun at(cls: String, cause: Throwable? = null) = RuntimeException(cause).apply { stackTrace = arrayOf(StackTraceElement(cls, "m", null, -1)) }
        // The outer frame is in the host app, but its cause has a frame in org.jmrtd, and that
        // cause is enough for the answer to be true.
        assertTrue(filter.shouldIgnore(at("im.qqvu.xiyou.Host", at("org.jmrtd.PassportService"))))
        // With no SDK frame anywhere in the chain, the answer is false.
        assertFalse(filter.shouldIgnore(at("im.qqvu.xiyou.Host", at("java.io.File"))))
        // A cause chain that loops back ends the walk.
        val a = RuntimeException("a").apply { stackTrace = arrayOf(StackTraceElement("im.qqvu.xiyou.A", "m", null, -1)) }
        val b = at("im.qqvu.xiyou.B", a)
        // Makes the chain loop a→b→a. The call must still return, and since no frame matches, it
        // returns false.
        a.initCause(b)
        assertFalse(filter.shouldIgnore(a))
    }

    @Test
    fun aPermissionStillDeniedGoesToTheSettingsDialogAndIsGrantedOnTheReturn() = runBlocking {
        val controller = PermissionController2(FeatureLogger("Permissions"), setOf(CoarsePermission(), FinePermission()))
        // UNDISPATCHED runs requestPermissions up to its first suspension, so scope already holds
        // the request when the next line reads it.
        val result = async(start = CoroutineStart.UNDISPATCHED) { controller.requestPermissions() }
        val names = setOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(RequestRuntimePermissions(names), controller.scope.value)
        // Both location permissions still missing after the system's request: the settings dialog.
        controller.onRuntimeResult(setOf(CoarsePermission(), FinePermission()))
        // The dialog shown is for CoarsePermission, the first of the two in the set.
        assertEquals(ShowingSettingsDialog(CoarsePermission()), controller.scope.value)
        // Back from the settings with one still missing: asked for again; then none missing.
        controller.onSettingsReturn(setOf(FinePermission(), CoarsePermission()))
        // Returning from the settings leads back to a system request for both location
        // permissions.
        assertEquals(RequestRuntimePermissions(names), controller.scope.value)
        controller.onRuntimeResult(setOf(FinePermission()))
        // requestPermissions finishes with SimulationConfigDto, and scope returns to IdleState.
        assertEquals(SimulationConfigDto, result.await())
        assertEquals(IdleState, controller.scope.value)
        // Notifications still missing after the request go to the settings dialog too.
        val notifications = PermissionController2(FeatureLogger("Permissions"), setOf(NotificationsPermission("default")))
        val asked = async(start = CoroutineStart.UNDISPATCHED) { notifications.requestPermissions() }
        // A notifications permission still missing after the system request also goes to the
        // settings dialog.
        notifications.onRuntimeResult(setOf(NotificationsPermission("default")))
        assertEquals(ShowingSettingsDialog(NotificationsPermission("default")), notifications.scope.value)
        notifications.onSettingsReturn(emptySet())
        // Returning from the settings with an empty set finishes the request.
        assertEquals(SimulationConfigDto, asked.await())
    }
}
