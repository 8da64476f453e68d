package com.ixrevan.sns.internal.core.common

import android.content.Context
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.listener.SNSDefaultIconHandler
import com.ixrevan.sns.core.data.listener.SNSEventHandler
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.theme.SNSJsonCustomization
import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.core.domain.SdkConfig
import java.util.Locale

/**
 * Global state of the running SDK: the host's init configuration, the session config and the
 * locale the strings are loaded for.
 */
object SdkHolder {

    /** Same singleton, for callers that go through an instance. */
    val instance: SdkHolder get() = this

    @Volatile
    var conf: SNSInitConfig? = null

    /** Session state (token) shared by the network client and the socket. */
    val config = SdkConfig()

    @Volatile
    var localeKey: String = Locale.getDefault().toString()

    /** The host application's context, set when the SDK launches. */
    @Volatile
    var appContext: Context? = null

    /** The host's customization (theme), from SNSMobileSDK.Builder.withTheme. */
    @JvmStatic
    @Volatile
    var customization: SNSJsonCustomization? = null

    /** Turns the config's icon names into drawables; by default they are the app's drawable resources. */
    @Volatile
    var iconHandler: SNSIconHandler = SNSDefaultIconHandler

    /** The host's preferred document (country and type) by document set, if it gives any. */
    @Volatile
    var preferredDocumentsDefinitions: Map<String, com.ixrevan.sns.core.data.model.SNSDocumentDefinition>? = null

    /** The host's own instruction views, if it gives any. */
    @JvmStatic
    var instructionsViewHandler: com.ixrevan.sns.core.data.listener.SNSInstructionsViewHandler? = null

    private val appInfo get() = appContext?.let { it.packageManager.getPackageInfo(it.packageName, 0) }

    /** The host app's name, version name and version code, as the liveness fragments tell them. */
    val appName: String get() = appContext?.let { it.applicationInfo.loadLabel(it.packageManager).toString() }.orEmpty()
    val appVersion: String get() = appInfo?.versionName.orEmpty()
    @Suppress("DEPRECATION")
    val appBuild: String get() = appInfo?.versionCode?.toString().orEmpty()

    /** The host's handler of the SDK's events; null when the host set none. */
    @Volatile
    var eventHandler: SNSEventHandler? = null

    /** The locale the SDK's texts are in (lists are sorted by its rules). */
    @JvmStatic
    val locale: Locale get() = Locale.forLanguageTag(localeKey.replace('_', '-'))

    /** The launched SDK, whose handlers hear the states; null before a launch. */
    @Volatile
    var sdk: SNSMobileSDK.SDK? = null

    /** The running SDK's services; set when the SDK launches. */
    @Volatile
    internal var container: DependencyContainer? = null

    /** The modules plugged into the SDK, by class name. */
    @JvmField
    val pluggedModules: MutableMap<String, com.ixrevan.sns.core.SNSModule> = java.util.concurrent.ConcurrentHashMap()

    fun getPluggedModule(name: String): com.ixrevan.sns.core.SNSModule? = pluggedModules[name]

    /** Passes a state to the launched SDK, which tells the host's handler. */
    @JvmStatic
    fun reportState(state: SNSSDKState) {
        sdk?.updateState(state)
    }
}
