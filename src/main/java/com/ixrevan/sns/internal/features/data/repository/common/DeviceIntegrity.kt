package com.ixrevan.sns.internal.features.data.repository.common

import android.os.Build
import android.os.Debug
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.internal.core.common.SdkHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File

/** Publishes SDK states to the host (FailureStateMapper reports failures through it). */
interface StateReporter {
    fun report(state: SNSSDKState)
}

/** Reads a system property through android.os.SystemProperties; "" when it can't be read. */
internal fun systemProperty(name: String): String = runCatching {
    Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, name) as String
}.getOrDefault("")

class RootState(private val suBinaryFound: Boolean, private val testKeys: Boolean) {
    fun isRooted(): Boolean = suBinaryFound || testKeys
}

/** Root signs: an su binary on the usual paths, or a build signed with test keys. */
class RootHolder {
    private val suPaths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/su/bin/su")

    val rootState: StateFlow<RootState> = MutableStateFlow(
        RootState(suPaths.any { File(it).exists() }, Build.TAGS?.contains("test-keys") == true)
    )
}

class SecurityFlags(
    val debuggerAttached: Boolean,
    val hookDetected: Boolean,
    val emulator: Boolean,
    val tampered: Boolean,
)

/** Runtime signs: a debugger, a hooking framework in the process, an emulator, a debuggable system. */
class FlagsHolder {
    private fun hooked() = listOf("de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS").any {
        runCatching { Class.forName(it) }.isSuccess
    }

    private fun emulator() = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") ||
        Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" || Build.MODEL.contains("Emulator") ||
        Build.MODEL.contains("Android SDK built for") || Build.PRODUCT.startsWith("sdk_gphone")

    val flags: StateFlow<SecurityFlags> = MutableStateFlow(
        SecurityFlags(Debug.isDebuggerConnected(), hooked(), emulator(), systemProperty("ro.secure") == "0")
    )
}

/** An unlocked boot loader: the verified boot state is orange, or the flash lock is off. */
class KeyAttestation {
    val isCompromised: Boolean
        get() = systemProperty("ro.boot.verifiedbootstate") == "orange" || systemProperty("ro.boot.flash.locked") == "0"
}

class ExtraFlags(val systemTampered: Boolean, val packageTampered: Boolean)

/** Extra signs: a debuggable system image; root managers or hooking tools installed. */
class ExtraHolder {
    private val toolPackages = listOf("com.topjohnwu.magisk", "eu.chainfire.supersu",
        "de.robv.android.xposed.installer", "org.lsposed.manager", "com.saurik.substrate")

    private fun packageInstalled(name: String) = runCatching {
        SdkHolder.appContext!!.packageManager.getPackageInfo(name, 0)
    }.isSuccess

    val extra: StateFlow<ExtraFlags> = MutableStateFlow(
        ExtraFlags(systemProperty("ro.debuggable") == "1", toolPackages.any { packageInstalled(it) })
    )
}
