/*
 * The static engine field allows at most one decline engine. While it is set, any further start
 * reports false at once. The Flutter loader is initialised if needed, then the engine runs the
 * Dart entrypoint and serves take and done on a method channel. A main-thread timeout is armed at
 * the same time. finishOnce is the single exit for both the done path and the timeout path: it
 * cancels the timeout, then destroys the engine, clears the field and calls onDone.
 */
package app.callsupport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import im.xiyou.call.CallPayload;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugin.common.MethodChannel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Starts a headless Flutter engine running the {@code callDeclineMain} Dart
 * entrypoint to handle a declined call. The Dart side takes the payload over
 * the "take" method and reports back with "done"; {@code onDone} receives its
 * result, or false on timeout or failure. Only one engine runs at a time.
 */
public final class DeclineEngine {
    public static final DeclineEngine instance = new DeclineEngine();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while an engine runs. It is cleared in finishOnce's posted task or when start
     * fails.
     */
    public static FlutterEngine engine;

    public final void start(Context context, CallPayload payload, Function1 onDone) {
        if (engine != null) {
            Log.w("CallDeclineEngine", "decline engine already running, dropping callId=" + payload.getCallId());
            onDone.invoke(Boolean.FALSE);
            return;
        }
        Context appContext = context.getApplicationContext();
        try {
            FlutterLoader flutterLoader = FlutterInjector.instance().flutterLoader();
            // ensureInitializationComplete blocks the calling thread until the loader is ready.
            if (!flutterLoader.initialized()) {
                flutterLoader.startInitialization(appContext);
                flutterLoader.ensureInitializationComplete(appContext, null);
            }
            FlutterEngine flutterEngine = new FlutterEngine(appContext);
            // The field is set before any Dart code runs, so a second start is rejected from this
            // point on.
            engine = flutterEngine;

            // done.element guards finishOnce and timeout.element holds the pending timeout Runnable, both
            // shared by the lambdas below.
            Ref.BooleanRef done = new Ref.BooleanRef();
            Ref.ObjectRef timeout = new Ref.ObjectRef();
            // Runs once: cancels the timeout, then destroys the engine and reports on the main thread.
            Function1 finishOnce = dartOk -> {
                // Whichever of done or the timeout arrives first wins, and the other becomes a
                // no-op. For example, done arriving after 10 s makes the later timeout harmless
                // even if it was not removed.
                if (!done.element) {
                    done.element = true;
                    Runnable pending = (Runnable) timeout.element;
                    if (pending != null) {
                        mainHandler.removeCallbacks(pending);
                    }
                    // Destroy and report are posted instead of run inline, so the done handler
                    // answers before its engine is destroyed.
                    mainHandler.post(() -> {
                        try {
                            flutterEngine.destroy();
                        } catch (Exception ignored) {
                        }
                        // The field is cleared only if it still refers to this engine.
                        if (engine == flutterEngine) {
                            engine = null;
                        }
                        onDone.invoke(dartOk);
                    });
                }
                return Unit.INSTANCE;
            };

            new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.pufferfish/call_decline").setMethodCallHandler((call, result) -> {
                if (Objects.equals(call.method, "take")) {
                    result.success(payload.toMap());
                    return;
                }
                if (Objects.equals(call.method, "done")) {
                    result.success(null);
                    // A missing ok argument is reported as false.
                    Boolean ok = (Boolean) call.argument("ok");
                    finishOnce.invoke(ok != null ? ok : false);
                    return;
                }
                result.notImplemented();
            });

            flutterEngine.getDartExecutor().executeDartEntrypoint(
                    new DartExecutor.DartEntrypoint(flutterLoader.findAppBundlePath(), "callDeclineMain"));

            // If done has not arrived 25,000 ms (25 s) after start, onDone receives false.
            Runnable onTimeout = () -> {
                Log.w("CallDeclineEngine", "decline engine timed out callId=" + payload.getCallId());
                finishOnce.invoke(Boolean.FALSE);
            };
            // The runnable is stored before posting so finishOnce can remove it. If finishOnce
            // already ran, the timeout still fires but does nothing.
            timeout.element = onTimeout;
            mainHandler.postDelayed(onTimeout, 25_000L);
            Log.i("CallDeclineEngine", "headless decline engine started callId=" + payload.getCallId());
        } catch (Exception e) {
            Log.e("CallDeclineEngine", "start failed: " + e.getMessage());
            // Clearing the field lets a later start proceed after a failure.
            engine = null;
            onDone.invoke(Boolean.FALSE);
        }
    }
}
