// Stand-in for the device-fingerprint module (com.ixrevan.fisherman), which is not in the tree: it
// names the device to its backend as a visitor id. Here the visitor id is worked out on the device
// from its build properties and the app; the SDK only runs it when the module's BuildConfig is there.
package com.ixrevan.fisherman

import android.content.Context
import android.os.Build
import com.ixrevan.fisherman.impl.log.LogLevel
import java.security.MessageDigest

/** Where the module reports, with what, and the simulated visit a test may ask for. */
class FishermanConfiguration(
    val backendUrl: String,
    val apiToken: String,
    val simulationConfig: FishermanSimulationConfig?,
    val level: LogLevel,
)

class FishermanSimulationConfig(val visitorId: String?, val requestId: String?)

/** The module's answer: a value, or an error with its cause. */
sealed class FishermanResult<out T> {
    class Ok<T>(val value: T) : FishermanResult<T>()
    class Err(val error: FishermanError) : FishermanResult<Nothing>()
}

class FishermanError(val throwable: Throwable?)

/** One capture: the device's visitor id and the request that carried it. */
class FishermanVisit(val visitorId: String, val requestId: String)

/** Told when the token the module reports with has expired. */
fun interface FishermanTokenListener {
    fun onTokenExpired(): String?
}

class FishermanSDK internal constructor(private val context: Context, private val config: FishermanConfiguration) {
    private var preheated = false

    /** Names this device for the capture [captureId]; a simulation names the visit it is given. */
    fun capture(captureId: String): FishermanResult<FishermanVisit> {
        config.simulationConfig?.let { sim ->
            if (sim.visitorId != null) return FishermanResult.Ok(FishermanVisit(sim.visitorId, sim.requestId ?: captureId))
        }
        val source = listOf(Build.FINGERPRINT, Build.MANUFACTURER, Build.MODEL, context.packageName).joinToString("|")
        val digest = MessageDigest.getInstance("SHA-256").digest(source.toByteArray())
        return FishermanResult.Ok(FishermanVisit(digest.take(10).joinToString("") { "%02x".format(it) }, captureId))
    }

    /** Gets the module ready for the next capture. */
    fun preheat(force: Boolean): FishermanResult<Unit> {
        preheated = preheated || force
        return FishermanResult.Ok(Unit)
    }

    companion object
}

/** Builds the module for [context] with [config]; [listener] hears about expired tokens. */
fun FishermanSDK.Companion.create(context: Context, config: FishermanConfiguration, listener: FishermanTokenListener): FishermanSDK =
    FishermanSDK(context, config)
