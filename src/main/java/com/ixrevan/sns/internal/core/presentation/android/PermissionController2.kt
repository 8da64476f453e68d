/*
 * Coordinates permission requests between suspending callers and a screen that observes scope.
 * requestPermissions parks a CompletableDeferred in pendingRequest and sets scope to
 * RequestRuntimePermissions. The screen then reports sets through onRuntimeResult and
 * onSettingsReturn, which move scope back and forth with ShowingSettingsDialog until resolve
 * completes the deferred and returns scope to IdleState. Both callbacks also cache the reported
 * set in grantedPermissions and emit to resultFlow when the set changes.
 */
package com.ixrevan.sns.internal.core.presentation.android

import com.ixrevan.sns.internal.features.domain.utils.FeatureLogger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.time.Duration.Companion.seconds

internal class PermissionController2(
    private val logger: FeatureLogger,
    val permissions: Set<Permission>
) {

    /**
     * Permissions without a runtimeName are dropped; when none remain, requestPermissions returns
     * SimulationConfigDto without asking the screen.
     */
    private val runtimePermissions = permissions.mapNotNull { it.runtimeName }.toSet()

    /**
     * Null until the screen first reports a set; peekPermissions and groupPermissionStatus suspend
     * until then.
     */
    val grantedPermissions = MutableStateFlow<Set<Permission>?>(null)

    /**
     * Holds the previously reported set and is used only to detect changes, so the very first
     * report never emits to resultChannel.
     */
    private var lastPermissions: Set<Permission>? = null

    private val _scope = MutableStateFlow<PermissionRequest2>(IdleState)
    val scope = _scope.asStateFlow()

    /**
     * trySend never suspends the callbacks; if the buffer is full, the value is dropped.
     */
    private val resultChannel = Channel<Boolean>(Channel.BUFFERED)
    val resultFlow = resultChannel.receiveAsFlow()

    /** Where the screen's side of a request is: [Requesting], [SettingsOpened] or [Cancelled]. */
    val state = MutableStateFlow<PermissionRequest2>(IdleState)

    /** The user cancelling the settings dialog denies the pending request. */
    fun setState(value: PermissionRequest2) {
        state.value = value
        // resolve does nothing when no request is pending, so Cancelled outside a request only
        // updates state.
        if (value === Cancelled) resolve(CountryResolver)
    }

    /**
     * Non-null exactly while a request is in flight; only requestPermissions sets it and only
     * resolve clears it.
     */
    private var pendingRequest: CompletableDeferred<DocTypeResolver>? = null

    suspend fun peekPermissions(): DocTypeResolver {
        // Waits at most peekTimeout for the first reported set; peeking never starts a request or
        // changes scope.
        val currentPermissions = withTimeoutOrNull(peekTimeout) { PermissionStateCollector(this@PermissionController2).collect() }
        if (currentPermissions == null) {
            log("peekPermissions: timed out -> Denied")
            return CountryResolver
        }
        val result = if (findMissingPermission(currentPermissions) == null) {
            SimulationConfigDto
        } else {
            CountryResolver
        }
        log("peekPermissions: $result")
        return result
    }

    /**
     * Example: a previous set of {A} and a current set of {} sends true to resultChannel, while an
     * identical set sends nothing.
     */
    fun onRuntimeResult(current: Set<Permission>) {
        grantedPermissions.value = current
        val previous = lastPermissions
        lastPermissions = current
        if (previous != null && previous != current) {
            resultChannel.trySend(current.isEmpty())
        }

        // Outside a pending runtime request, only the cached set is updated.
        if (pendingRequest == null || _scope.value !is RequestRuntimePermissions) return
        val missing = findMissingPermission(current)
        if (missing == null) {
            log("runtime result: granted")
            resolve(SimulationConfigDto)
        } else {
            log("runtime result: denied, missing ${missing.runtimeName} -> settings dialog")
            // The deferred stays pending while the screen shows the settings dialog for this
            // permission.
            _scope.value = ShowingSettingsDialog(missing)
        }
    }

    fun onSettingsReturn(current: Set<Permission>) {
        grantedPermissions.value = current
        val previous = lastPermissions
        lastPermissions = current
        if (previous != null && previous != current) {
            resultChannel.trySend(current.isEmpty())
        }

        // Acts only while the settings dialog is showing; any other return just refreshes the
        // cache.
        if (pendingRequest == null || _scope.value !is ShowingSettingsDialog) return
        val missing = findMissingPermission(current)
        if (missing == null) {
            log("settings return: all required granted")
            resolve(SimulationConfigDto)
        } else {
            log("settings return: still missing ${missing.runtimeName}, re-requesting")
            // Loops back to the runtime request with the same deferred, so the cycle repeats until
            // resolve runs or the user cancels.
            _scope.value = RequestRuntimePermissions(runtimePermissions)
        }
    }

    suspend fun requestPermissions(): DocTypeResolver {
        // A second caller shares the in-flight result instead of starting another request.
        pendingRequest?.let {
            log("requestPermission: awaiting in-flight request")
            return it.await()
        }

        val currentPermissions = grantedPermissions.value
        if (currentPermissions != null && findMissingPermission(currentPermissions) == null) {
            log("requestPermission: already granted (cached)")
            return SimulationConfigDto
        }

        if (runtimePermissions.isEmpty()) {
            log("requestPermission: no runtime permissions required")
            return SimulationConfigDto
        }

        log("requestPermission: requesting $runtimePermissions")
        val deferred = CompletableDeferred<DocTypeResolver>()
        // pendingRequest is stored before scope changes, so callbacks triggered by the new scope
        // find the request.
        pendingRequest = deferred
        _scope.value = RequestRuntimePermissions(runtimePermissions)
        return deferred.await()
    }

    suspend fun groupPermissionStatus(): Map<String, Boolean> {
        // Maps each group value to true when any of its permission names is absent from the
        // granted names; for example, group {a, b} with granted [a] gives true.
        val grantedPermissions = grantedPermissions.filterNotNull().first().map { it.name }
        return permissions.groupBy { it.group.value }
            .mapValues { (_, groupPermissions) ->
                val names = groupPermissions.map { it.name }
                !grantedPermissions.containsAll(names)
            }
    }

    private fun resolve(result: DocTypeResolver) {
        // Clearing pendingRequest and resetting scope before complete lets resumed callers start a
        // fresh request.
        val deferred = pendingRequest ?: return
        pendingRequest = null
        _scope.value = IdleState
        log("resolved: $result")
        deferred.complete(result)
    }

    // The first mandatory permission found in the set wins; location permissions only count when all of them are in the set.
    private fun findMissingPermission(permissionSet: Set<Permission>): IdentifiedPermission? {
        // Only IdentifiedPermission entries count, and every caller treats a null result as fully
        // granted. Example: when Coarse and Fine are both in the set and no mandatory permission
        // is, the location permission listed first is returned.
        val identified = permissions.filterIsInstance<IdentifiedPermission>()
        val locationPermissions = identified.filter { it is CoarsePermission || it is FinePermission }
        val mandatoryPermissions = identified.filter { it !is CoarsePermission && it !is FinePermission }

        val mandatoryMissing = mandatoryPermissions.firstOrNull { it in permissionSet }
        val allLocationInSet = locationPermissions.isNotEmpty() && locationPermissions.all { it in permissionSet }

        return when {
            mandatoryMissing != null -> mandatoryMissing
            allLocationInSet -> locationPermissions.first()
            else -> null
        }
    }

    fun log(s: String) = FeatureLogger.log(logger, "PermissionController $s")

    private companion object {
        val peekTimeout = 5.seconds
    }
}
