/*
 * Drives the app's call code through the Flutter engine's DartExecutor, with the test playing the
 * Dart side. route() sends a method call on the "call_audio_route" channel and unwraps the reply.
 * A Dart handler on the "/events" channel collects what the Java side pushes. The first test
 * follows the route state, audio mode and proximity wake lock as a call is prepared, switched to
 * video, gains a Bluetooth device and is released. The second test checks that DeclineEngine runs
 * one start at a time and times out. CallProviderTest.resetCallState runs after every test.
 */
package app.callsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;

import im.qqvu.xiyou.MainActivity;
import im.xiyou.call.CallPayload;
import im.xiyou.call.CallProviderTest;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class CallSupportTest {
   static final String ROUTE = "call_audio_route";

   /**
    * JUnit makes a new instance for each test, so each test sets up its own MainActivity and talks
    * to that activity's engine.
    */
   final DartExecutor dart =
           Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
   final Application app = RuntimeEnvironment.getApplication();

   @After
   public void reset() {
      CallProviderTest.resetCallState(app);
   }

   /**
    * Reads the reply right after sendFromDart returns, so the reply must come back before the call
    * returns, or reply[0] is still null and the cast fails. Index 1 of the reply list holds the
    * method's result, and it is null for methods like release.
    */
   Object route(String method, Object arguments) {
      Object[] reply = new Object[1];
      dart.sendFromDart(ROUTE, new MethodCall(method, arguments), r -> reply[0] = r);
      return ((List<?>) reply[0]).get(1);
   }

   /**
    * The map the route methods answer with and push. For example, state("unknown", false) gives
    * current "unknown", an empty available list and isExternalConnected false.
    */
   static Map<String, Object> state(String current, boolean external, String... available) {
      return Map.of("current", current, "available", Arrays.asList(available), "isExternalConnected", external);
   }

   @Test
   public void audioRouteAnswersStateAndPushesDeviceChanges() {
      AudioManager am = app.getSystemService(AudioManager.class);
      // Marks the proximity wake lock level as supported so the code can take that lock. The later
      // isHeld checks read the most recent wake lock.
      shadowOf(app.getSystemService(PowerManager.class)).setIsWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, true);
      List<Object> pushed = new ArrayList<>();
      // Records item 1 of each pushed message. Pushes only arrive once "listen" has opened the
      // stream on the next line.
      dart.setDartHandler(ROUTE + "/events", (message, reply) -> pushed.add(((List<?>) message).get(1)));
      dart.sendFromDart(ROUTE + "/events", new MethodCall("listen", null), r -> { });

      // A voice call starts on the earpiece with speaker also offered, and the audio mode is
      // switched to in-communication.
      assertEquals(state("earpiece", false, "earpiece", "speaker"), route("prepareForCall", Map.of("isVideoCall", false)));
      assertEquals(AudioManager.MODE_IN_COMMUNICATION, am.getMode());
      // Voice on the earpiece: the proximity sensor turns the screen off.
      assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
      // An active remote screen gives a null result and releases the proximity lock.
      assertNull(route("setRemoteScreenActive", Map.of("active", true)));
      assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
      // Preparing again for a video call moves the current route to the speaker.
      assertEquals(state("speaker", false, "earpiece", "speaker"), route("prepareForCall", Map.of("isVideoCall", true)));

      shadowOf(am).addAvailableCommunicationDevice(
              AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build(), true);
      // Running the main looper delivers the device callback, so the Bluetooth SCO device shows up
      // in the last push.
      shadowOf(Looper.getMainLooper()).idle();
      // (Registering the device callback reports the devices present then; the change comes last.)
      assertEquals(state("bluetooth", true, "earpiece", "speaker", "bluetooth"), pushed.get(pushed.size() - 1));
      assertEquals(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, am.getCommunicationDevice().getType());
      // Choosing the earpiece while Bluetooth is connected keeps bluetooth in the available list
      // and keeps isExternalConnected true.
      assertEquals(state("earpiece", true, "earpiece", "speaker", "bluetooth"), route("setRoute", Map.of("route", "earpiece")));

      assertNull(route("release", null));
      // After release, the audio mode is back to normal and a route change answers "unknown" with
      // no routes.
      assertEquals(AudioManager.MODE_NORMAL, am.getMode());
      assertEquals(state("unknown", false), route("setRoute", Map.of("route", "speaker")));
   }

   // DeclineEngine: one engine at a time, and a Dart that never says "done" fails after 25 s; each start reports once.
   @Test
   public void declineEngineRefusesASecondStartAndTimesOut() {
      List<DartExecutor> engines = new ArrayList<>();
      // Records each executor started for the "callDeclineMain" entry point. A count of 1 later
      // shows the second start made no new engine.
      DartExecutor.playEntrypoint("callDeclineMain", engines::add);
      CallPayload payload = CallPayload.Companion.fromMap(Map.of("callId", 5, "callSignalingToken", "t"));
      List<Object> first = new ArrayList<>();
      List<Object> second = new ArrayList<>();
      DeclineEngine.instance.start(app, payload, ok -> { first.add(ok); return Unit.INSTANCE; });
      DeclineEngine.instance.start(app, payload, ok -> { second.add(ok); return Unit.INSTANCE; });
      // The refused second start reports false at once, while the first start is still waiting.
      assertEquals(Arrays.asList(false), second);
      assertEquals(1, engines.size());

      // At 24 s nothing has been reported. One more second reaches the timeout and reports false
      // exactly once.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
      assertTrue(first.isEmpty());
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      assertEquals(Arrays.asList(false), first);
      // The timeout also clears the static engine field, so a later start can run.
      assertNull(DeclineEngine.engine);
      // A "done" that comes after the timeout reports nothing more.
      engines.get(0).sendFromDart("com.pufferfish/call_decline", new MethodCall("done", Map.of("ok", true)), r -> { });
      // Runs the late "done" call. The first callback still holds a single false.
      ShadowLooper.idleMainLooper();
      assertEquals(Arrays.asList(false), first);
   }
}
