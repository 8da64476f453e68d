package app.callsupport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import im.xiyou.call.CallPayload;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

/**
 * Starts a headless Flutter engine running the {@code callDeclineMain} Dart
 * entrypoint to handle a declined call. The Dart side takes the payload over
 * the "take" method and reports back with "done"; {@code onDone} receives its
 * result, or false on timeout or failure. Only one engine runs at a time.
 */
public final class DeclineEngine {
    public static final DeclineEngine instance = new DeclineEngine();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static io.flutter.embedding.engine.a_2 engine;

    public final void start(Context context, CallPayload payload, Function1 onDone) {
        // Only one engine at a time; a second decline is reported as failed at once rather than
        // queued.
        if (engine != null) {
            Log.w("CallDeclineEngine", "decline engine already running, dropping callId=" + payload.getCallId());
            onDone.invoke(Boolean.FALSE);
            return;
        }
        Context appContext = context.getApplicationContext();
        try {
            n8.f_2 flutterLoader = h8.a_2.e().c();
            if (!flutterLoader.s()) {
                flutterLoader.u(appContext);
                flutterLoader.h(appContext, null);
            }
            io.flutter.embedding.engine.a_2 flutterEngine = new io.flutter.embedding.engine.a_2(appContext);
            // Stored before wiring the channel so an overlapping start sees the running engine.
            engine = flutterEngine;

            // done.a guards finishOnce and timeout.a holds the pending timeout Runnable, both
            // shared by the lambdas below.
            E9.H_2 done = new E9.H_2();
            E9.L timeout = new E9.L();
            // Runs once: cancels the timeout, then destroys the engine and reports on the main thread.
            Function1 finishOnce = dartOk -> {
                // "done" and the timeout race; the second to arrive is ignored, so after a
                // successful start onDone fires once.
                if (!done.a) {
                    done.a = true;
                    Runnable pending = (Runnable) timeout.a;
                    if (pending != null) {
                        mainHandler.removeCallbacks(pending);
                    }
                    mainHandler.post(() -> {
                        try {
                            flutterEngine.h();
                        } catch (Exception ignored) {
                        }
                        // Clears the shared field only if it still holds this engine.
                        if (engine == flutterEngine) {
                            engine = null;
                        }
                        onDone.invoke(dartOk);
                    });
                }
                return n9.H_2.a;
            };

            // The handler is registered before the entrypoint runs, so the Dart call to "take"
            // finds it.
            new v8.j_2(flutterEngine.l().l(), "com.pufferfish/call_decline").e((call, result) -> {
                if (Objects.equals(call.a, "take")) {
                    result.success(payload.toMap());
                    return;
                }
                if (Objects.equals(call.a, "done")) {
                    result.success(null);
                    Boolean ok = (Boolean) call.a("ok");
                    // A missing ok counts as failure.
                    finishOnce.invoke(ok != null ? ok : false);
                    return;
                }
                result.notImplemented();
            });

            flutterEngine.l().j(
                    new k8.a_2.c_2(flutterLoader.k(), "callDeclineMain"));

            Runnable onTimeout = () -> {
                Log.w("CallDeclineEngine", "decline engine timed out callId=" + payload.getCallId());
                finishOnce.invoke(Boolean.FALSE);
            };
            timeout.a = onTimeout;
            // Dart has 25 s (25_000 ms) to call "done"; after that onDone receives false.
            mainHandler.postDelayed(onTimeout, 25_000L);
            Log.i("CallDeclineEngine", "headless decline engine started callId=" + payload.getCallId());
        } catch (Exception e) {
            Log.e("CallDeclineEngine", "start failed: " + e.getMessage());
            // Any setup failure frees the engine slot and reports false.
            engine = null;
            onDone.invoke(Boolean.FALSE);
        }
    }
}
