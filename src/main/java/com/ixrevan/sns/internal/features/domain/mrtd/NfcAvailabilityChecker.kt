/*
 * Decides whether NFC reading can be offered: whether the NFC module's classes are present and
 * whether the app's manifest requests the NFC permission. It also logs the device's NFC state. The
 * primary constructor takes the capability and permission checks as functions, so they can be
 * replaced; the container constructor wires them to the device. Both results are computed lazily
 * on first access and then cached for the checker's lifetime.
 */
package com.ixrevan.sns.internal.features.domain.mrtd

import android.Manifest
import android.content.pm.PackageManager
import com.ixrevan.sns.internal.core.common.ClassAvailability
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.NfcActiveState
import com.ixrevan.sns.internal.core.common.NfcErrorState
import com.ixrevan.sns.internal.core.common.NfcReadySate
import com.ixrevan.sns.internal.core.common.NfcState
import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.log.SnsLog

internal class NfcAvailabilityChecker(
    val capabilityProvider: () -> NfcState,
    private val nfcPermissionProvider: () -> Boolean,
) {

    constructor(container: DependencyContainer) : this(
        capabilityProvider = { getNfcCapability(container) },
        nfcPermissionProvider = { hasNfcPermission(container) },
    )

    /**
     * Checking the module also calls capabilityProvider, but only for logging; the device state
     * does not change the result.
     */
    val moduleEnabled by lazy { checkNfcModuleEnabled() }
    val nfcPermissionGranted by lazy { isNfcPermissionGranted() }

    private fun isNfcPermissionGranted() =
        nfcPermissionProvider.invoke()

    private fun checkNfcModuleEnabled(): Boolean {
        val enabled = ClassAvailability.isAvailable("com.ixrevan.sns.nfc.BuildConfig")
        SnsLog.d("SumSubNfc", "NFC module enabled: $enabled")

        val nfcState = capabilityProvider.invoke()
        SnsLog.d("SumSubNfc", "NFC has capability: ${isNfcSupported(nfcState)}")

        return enabled
    }

    companion object {
        /**
         * True only for the active or ready states; each call logs the state's message and, for an
         * error state, its error.
         */
        fun isNfcSupported(state: NfcState): Boolean = with(state) {
            val isNfcSupported = this == NfcActiveState || this == NfcReadySate
            SnsLog.d("SumSubNfc", "NFC message: $message")
            if (this is NfcErrorState) SnsLog.logger.e("SumSubNfc", "NFC Error", error)

            isNfcSupported
        }

        private fun hasNfcPermission(container: DependencyContainer): Boolean {
            val context = container.context

            // Any exception from the package manager yields false, as does a null
            // requestedPermissions when the app requests none.
            return runCatching {
                val packageName = context.packageName
                val packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                val requestedPermissions = packageInfo.requestedPermissions
                requestedPermissions?.contains(Manifest.permission.NFC) ?: false
            }.getOrDefault(false)
        }

        private fun getNfcCapability(container: DependencyContainer) =
            ConfigurationUtils.getNfcState(container.context)
    }
}
