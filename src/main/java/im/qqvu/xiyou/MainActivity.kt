package im.qqvu.xiyou

import app.callsupport.CallAudioRouteHandler
import com.ixrevan.idensic.mobile.sdk.plugin.SNSMobileSdkPlugin
import im.xiyou.call.CallPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/**
 * The Flutter host activity: registers the app's native channels on the engine's messenger and lets go of
 * them when the engine is cleaned up.
 */
class MainActivity : FlutterActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        CallPlugin.INSTANCE.register(messenger)
        CallAudioRouteHandler.instance.register(messenger)
        SNSMobileSdkPlugin(this).register(messenger)
    }

    /** Dart's listeners go with the engine: events queue again until the next engine's Dart listens. */
    override fun cleanUpFlutterEngine(flutterEngine: FlutterEngine) {
        super.cleanUpFlutterEngine(flutterEngine)
        CallPlugin.INSTANCE.onCancel(null)
        CallAudioRouteHandler.instance.onCancel(null)
    }
}
