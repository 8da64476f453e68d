/*
 * Runs the native call layer end to end under Robolectric, with the test acting as Dart on the
 * provider and events channels. Each test drives calls through `call`, rings them with pushes fed
 * to a newly built messaging service, and replays notification taps into the call foreground
 * service. It then checks CallController, CallLedger, CallPlugin's queue and the notifications.
 * All of this lives in static singletons that outlive a test, so resetCallState runs after every
 * test to end leftover calls and clear the queue, ledger, audio, keyguard and decline state.
 */
package im.xiyou.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.callsupport.AppForeground;
import app.callsupport.CallAudioController;
import app.callsupport.DeclineEngine;
import app.callsupport.KeyguardHelper;
import app.callsupport.ProximityController;

import com.google.firebase.messaging.RemoteMessage;

import im.qqvu.xiyou.MainActivity;
import im.qqvu.xiyou.push.PufferFcmService;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import messaging.RemoteMessageRelay;
import messaging.TokenRelay;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import signaling.CallStreamServer;

/**
 * The call layer's jobs from the app's start: the launcher activity's channels, with the test playing Dart.
 */
@RunWith(RobolectricTestRunner.class)
public class CallProviderTest {
   /**
    * The events channel name is the provider name plus "/events".
    */
   static final String PROVIDER = "com.pufferfish/call_provider";
   static final String EVENTS = "com.pufferfish/call_provider/events";

   /**
    * Kept as a controller rather than the activity alone, so tests can pause, stop, start or
    * destroy it to change foreground state.
    */
   final ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
   final DartExecutor dart = activity.get().getFlutterEngine().getDartExecutor();
   final Application app = RuntimeEnvironment.getApplication();
   /**
    * Filled by listen's handler in arrival order; holds only the event maps, not their envelopes.
    */
   final List<Map<?, ?>> events = new ArrayList<>();

   /** The call layer is process-wide state; each test starts from none. */
   @After
   public void reset() {
      resetCallState(app);
   }

   /**
    * Ringing and active calls are ended first, so the ended events and ledger marks they produce
    * are then wiped by the clears below instead of leaking into the next test.
    */
   public static void resetCallState(Context app) {
      for (CallPayload call : Arrays.asList(CallController.INSTANCE.getRinging(), CallController.INSTANCE.getActive())) {
         if (call != null) {
            CallController.INSTANCE.endCall(app, call.getCallId(), "test over");
         }
      }
      CallController.INSTANCE.consumePendingIncoming(null);
      CallController.INSTANCE.setAppForeground(app, false);
      AppForeground.foreground = false;
      CallPlugin.eventSink = null;
      CallPlugin.pendingEvents.clear();
      CallLedger.loaded = false;
      CallLedger.entries.clear();
      CallAudioController.instance.endCall();
      ProximityController.wakeLock = null;
      KeyguardHelper.INSTANCE.dismiss();
      DeclineEngine.engine = null;
      // Passing null replaces the script that callIdDeclinedByHeadlessDart sets for the headless
      // decline entrypoint, so one test's script does not run in another.
      DartExecutor.playEntrypoint("callDeclineMain", null);
      // Runs the main-looper tasks posted by the teardown steps above before the next test starts.
      ShadowLooper.idleMainLooper();
   }

   /**
    * The reply is read straight after sendFromDart, so this relies on the reply arriving
    * synchronously; otherwise it returns null. Replies are codec envelopes, e.g. ["success", null]
    * or ["error", "INVALID_ARGS", "invalid payload", null].
    */
   Object call(String method, Object arguments) {
      Object[] reply = new Object[1];
      dart.sendFromDart(PROVIDER, new MethodCall(method, arguments), r -> reply[0] = r);
      return reply[0];
   }

   /** Dart listens on the events channel; queued events arrive first. */
   void listen() {
      // Each event arrives as a success envelope whose element 1 is the event map; only the map is
      // kept.
      dart.setDartHandler(EVENTS, (message, reply) -> events.add((Map<?, ?>) ((List<?>) message).get(1)));
      // Listening flushes any queued events to the handler before returning, which is why tests
      // read events right after listen().
      dart.sendFromDart(EVENTS, new MethodCall("listen", null), r -> { });
   }

   List<Object> eventNames() {
      List<Object> names = new ArrayList<>();
      for (Map<?, ?> event : events) {
         names.add(event.get("event"));
      }
      return names;
   }

   /**
    * Dart-side payload shape with camelCase keys; callId goes in as a long, and the token is
    * derived from it, e.g. 101 gives "token-101".
    */
   static Map<String, Object> payload(long callId) {
      Map<String, Object> map = new HashMap<>();
      map.put("kind", "p2p");
      map.put("callId", callId);
      map.put("callSignalingToken", "token-" + callId);
      map.put("displayName", "Bob");
      map.put("isVideo", false);
      return map;
   }

   /**
    * Push-side shape: snake_case string values, handles as JSON text, is_video as "1" and
    * expire_at in seconds, 60 s ahead so the call is not already expired.
    */
   static RemoteMessage callPush(long callId, String token) {
      Map<String, String> data = new HashMap<>();
      data.put("type", "call");
      data.put("call_id", String.valueOf(callId));
      data.put("call_signaling_token", token);
      data.put("handles", "[{\"user_id\":\"9\",\"name\":\"Carol\",\"avatar\":\"c.png\"}]");
      data.put("is_video", "1");
      data.put("expire_at", String.valueOf(System.currentTimeMillis() / 1000 + 60));
      return new RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m" + callId).setData(data).build();
   }

   /**
    * A new service per delivery, as the system would create it.
    */
   static PufferFcmService fcm() {
      return Robolectric.buildService(PufferFcmService.class).create().get();
   }

   /** Runs the call service for the last start intent and returns its foreground notification. */
   Notification serviceNotification() {
      // The loop keeps overwriting start, so the latest CallForegroundService start wins and
      // earlier ones for other calls are ignored.
      Intent start = null;
      for (Intent intent : shadowOf(app).getAllStartedServices()) {
         if (intent.getComponent().getClassName().equals(CallForegroundService.class.getName())) {
            start = intent;
         }
      }
      CallForegroundService service = Robolectric.buildService(CallForegroundService.class, start).create().startCommand(0, 1).get();
      return shadowOf(service).getLastForegroundNotification();
   }

   /** The user taps a notification action; the service gets its intent. */
   static void tap(Notification notification, int action) {
      // The action's saved intent is replayed into a fresh service. In these tests action 0
      // answers (MainActivity is started) and action 1 declines (headless Dart runs).
      Intent intent = shadowOf(notification.actions[action].actionIntent).getSavedIntent();
      Robolectric.buildService(CallForegroundService.class, intent).create().startCommand(0, 2);
   }

   /**
    * Polls for up to 10 s. Between checks it sleeps 10 ms and idles the main looper, so work that
    * other threads post to it gets to run; past the deadline it fails with "timed out".
    */
   static void await(BooleanSupplier done) throws InterruptedException {
      long deadline = System.currentTimeMillis() + 10_000;
      while (!done.getAsBoolean()) {
         assertTrue("timed out", System.currentTimeMillis() < deadline);
         Thread.sleep(10);
         shadowOf(Looper.getMainLooper()).idle();
      }
   }

   @Test
   public void callsRunThroughTheProviderAndTheirEventsWaitForDart() {
      Map<String, Object> outgoing = payload(101);
      outgoing.put("isVideo", true);
      // isVideo true here is what sets CallForegroundService.video.
      assertEquals(Arrays.asList("success", null), call("startOutgoing", outgoing));
      assertTrue(CallForegroundService.video);
      assertEquals(Arrays.asList("success", null), call("reportConnected", null));
      assertTrue(CallForegroundService.connected);
      // callId is accepted both as an int (here) and as a long (answerCall below).
      call("endCall", Map.of("callId", 101, "reason", "hangup"));
      call("reportIncoming", payload(102));
      call("answerCall", Map.of("callId", 102L));
      call("endCall", Map.of("callId", 102));
      // No listener yet, so every event so far waits in CallPlugin's queue.
      assertTrue(events.isEmpty());

      listen();
      // Flushed in the order produced; reportConnected shows up as audioActivated.
      assertEquals(Arrays.asList("outgoingStarted", "audioActivated", "ended", "incomingDisplayed", "answered", "ended"),
              eventNames());
      // Sent as an int, the callId comes back as the long 101L.
      assertEquals(101L, events.get(0).get("callId"));
      assertEquals("hangup", events.get(2).get("reason"));
      assertEquals("Bob", events.get(3).get("displayName"));
      assertEquals(102L, events.get(4).get("callId"));
      assertTrue(CallPlugin.pendingEvents.isEmpty());
   }

   @Test
   public void pendingCallUserRingStreamKeyguardAndTier() throws Exception {
      // Pushed and answered on the notification (action 0) with no listener in between.
      fcm().onMessageReceived(callPush(201, "token-201"));
      ShadowLooper.idleMainLooper();
      tap(serviceNotification(), 0);
      // Answered on the notification: the app is brought up to take the call.
      assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
      // A mismatched callId returns null and leaves the pending call in place, as the next line
      // shows.
      assertNull(((List<?>) call("consumePendingIncoming", Map.of("callId", 999))).get(1));
      Map<?, ?> pending = (Map<?, ?>) ((List<?>) call("consumePendingIncoming", Map.of("callId", 201))).get(1);
      assertEquals(201L, pending.get("callId"));
      assertEquals("Carol", pending.get("displayName"));
      // answered is true because the call was taken on the notification; displayName comes from
      // the push's handles JSON.
      assertEquals(true, pending.get("answered"));
      // Once taken, the pending call is gone, so a later argument-less request gets null.
      assertNull(((List<?>) call("consumePendingIncoming", null)).get(1));

      call("setActiveUser", Map.of("userId", 77));
      // The int 77 is stored as the long 77L.
      assertEquals(77L, CallLedger.INSTANCE.getActiveUserId());
      call("setRingStreamContext", Map.of("url", "https://signal.example/call/stream", "headers", Map.of("Authorization", "Bearer a")));
      // A context without headers is refused, and the earlier context stays, as the checks below
      // show.
      assertEquals("INVALID_ARGS", ((List<?>) call("setRingStreamContext", Map.of("url", "https://signal.example/other"))).get(1));
      CallLedger.RingStream stream = CallLedger.INSTANCE.getRingStream();
      assertEquals("https://signal.example/call/stream", stream.getUrl());
      assertEquals(Map.of("Authorization", "Bearer a"), stream.getHeaders());

      assertEquals(Arrays.asList("success", false), call("isKeyguardLocked", null));
      // The shadow's locked flag is what isKeyguardLocked reports next.
      shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
      assertEquals(Arrays.asList("success", true), call("isKeyguardLocked", null));
      assertEquals(Arrays.asList("success", "androidNative"), call("getTier", null));
   }

   @Test
   public void fcmRingsCallsAndForwardsOtherMessagesAndTokens() {
      // Listening first, so this push's event reaches events directly instead of the queue.
      listen();
      fcm().onMessageReceived(callPush(401, "token-401"));
      ShadowLooper.idleMainLooper();
      assertEquals(401L, CallController.INSTANCE.getRinging().getCallId());
      assertEquals(Arrays.asList("incomingDisplayed"), eventNames());
      assertEquals(true, events.get(0).get("isVideo"));
      Notification ringing = serviceNotification();
      assertEquals("calls_incoming", ringing.getChannelId());
      assertEquals("Carol", ringing.extras.getString(Notification.EXTRA_TITLE));
      // The text says video because the push carried is_video "1"; the title is the first handle's
      // name.
      assertEquals("Incoming video call", ringing.extras.getString(Notification.EXTRA_TEXT));
      // Two actions: index 0 answers, index 1 declines.
      assertEquals(2, ringing.actions.length);

      Bundle bundle = new Bundle();
      bundle.putString("google.message_id", "n1");
      bundle.putString("gcm.n.e", "1");
      bundle.putString("gcm.n.title", "Ann");
      bundle.putString("gcm.n.body", "hello");
      bundle.putString("chat", "5");
      // Built from a Bundle carrying notification keys and a "chat" data field; without "type":
      // "call" it is not rung and goes to the relay.
      RemoteMessage chat = new RemoteMessage(bundle);
      fcm().onMessageReceived(chat);
      ShadowLooper.idleMainLooper();
      assertEquals(chat, RemoteMessageRelay.getInstance().getValue());
      // Messages close together each reach the Flutter side.
      List<RemoteMessage> seen = new ArrayList<>();
      androidx.lifecycle.Observer<RemoteMessage> observer = seen::add;
      // observeForever hands over the relay's current value at once, which is why chat is seen
      // first.
      RemoteMessageRelay.getInstance().observeForever(observer);
      RemoteMessage second = new RemoteMessage.Builder("s@fcm.googleapis.com").setMessageId("n3").addData("chat", "7").build();
      RemoteMessage third = new RemoteMessage.Builder("s@fcm.googleapis.com").setMessageId("n4").addData("chat", "8").build();
      PufferFcmService service = fcm();
      service.onMessageReceived(second);
      service.onMessageReceived(third);
      ShadowLooper.idleMainLooper();
      RemoteMessageRelay.getInstance().removeObserver(observer);
      // Two messages sent back to back before the looper idles must both arrive, so the relay must
      // not collapse them into the last.
      assertEquals(Arrays.asList(chat, second, third), seen);
      // The store keeps each message as JSON under its message id, here "n1" with the notification
      // title.
      assertTrue(app.getSharedPreferences("messaging.store", 0).getString("n1", "").contains("\"title\":\"Ann\""));

      // Locked: the message goes to the background service, parcelled.
      shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
      fcm().onMessageReceived(new RemoteMessage.Builder("s@fcm.googleapis.com").setMessageId("n2").addData("chat", "6").build());
      // While locked, the message skips the relay and is queued for the background service; its id
      // and data survive the parcel.
      List<RemoteMessage> queued = FlutterFirebaseMessagingBackgroundService.takeQueue();
      assertEquals(1, queued.size());
      assertEquals("n2", queued.get(0).getMessageId());
      assertEquals(Map.of("chat", "6"), queued.get(0).getData());

      fcm().onNewToken("token-x");
      ShadowLooper.idleMainLooper();
      // Tokens reach TokenRelay only after the main looper runs.
      assertEquals("token-x", TokenRelay.getInstance().getValue());
   }

   @Test
   public void ringWatcherEndsTheRingingCallWithTheServersReason() throws Exception {
      // LinkedHashMap keeps this order, so the loop gives callIds 501 to 508 in order; e.g.
      // CANCELLED uses 501 and "token-501".
      Map<String, String> expected = new java.util.LinkedHashMap<>();
      expected.put("CALL_END_REASON_CANCELLED", "unanswered");
      expected.put("CALL_END_REASON_TIMEOUT", "unanswered");
      expected.put("CALL_END_REASON_REJECTED_ELSEWHERE", "declinedElsewhere");
      expected.put("CALL_END_REASON_ANSWERED_ELSEWHERE", "answeredElsewhere");
      expected.put("CALL_END_REASON_FAILED", "failed");
      expected.put("CALL_END_REASON_NETWORK", "failed");
      expected.put("CALL_END_REASON_HUNG_UP", "remoteEnded");
      // This key is not an end reason: the server fails the stream with that code instead of
      // sending bye, and the call still ends as unanswered.
      expected.put("40707", "unanswered");
      // The server accepts only streams that send these exact headers.
      try (CallStreamServer server = new CallStreamServer(Map.of("Authorization", "Bearer a"))) {
         call("setRingStreamContext", Map.of("url", server.url(), "headers", Map.of("Authorization", "Bearer a")));
         long callId = 500;
         for (Map.Entry<String, String> reason : expected.entrySet()) {
            // The pre-increment makes the first callId 501, not 500.
            String token = "token-" + ++callId;
            fcm().onMessageReceived(callPush(callId, token));
            ShadowLooper.idleMainLooper();
            if (reason.getKey().equals("40707")) {
               server.fail(token, 40707, "call not ringing");
            } else {
               server.bye(token, reason.getKey());
            }
            // The watcher ends the call off the main thread, so await idles the looper until
            // nothing rings.
            await(() -> CallController.INSTANCE.getRinging() == null);
            // No listener, so the ended event is the newest queued one.
            Map<?, ?> ended = (Map<?, ?>) CallPlugin.pendingEvents.last();
            // The key rides in both lists so that a failure names the reason that broke.
            assertEquals(Arrays.asList(reason.getKey(), "ended", callId, reason.getValue()),
                    Arrays.asList(reason.getKey(), ended.get("event"), ended.get("callId"), ended.get("reason")));
            // Pushes are ledgered under "p2p#" plus the callId.
            assertTrue(CallLedger.INSTANCE.get("p2p#" + callId).getTerminal());
         }

         // Without the server's headers the stream is refused: the watcher gives up and the call rings on.
         call("setRingStreamContext", Map.of("url", server.url(), "headers", Map.of("Authorization", "Bearer b")));
         fcm().onMessageReceived(callPush(599, "token-599"));
         ShadowLooper.idleMainLooper();
         server.bye("token-599", "CALL_END_REASON_CANCELLED");
         // A fixed wait rather than await, since the check is that nothing changes; 599 must still
         // be ringing afterwards.
         Thread.sleep(300);
         ShadowLooper.idleMainLooper();
         assertEquals(599L, CallController.INSTANCE.getRinging().getCallId());
      }
   }

   /** A call's push, then Decline on its notification; returns the callId that headless Dart took. */
   Object callIdDeclinedByHeadlessDart(long callId) {
      List<Object> taken = new ArrayList<>();
      // The script runs when the headless engine starts this entrypoint: it takes the declined
      // call, then reports done.
      DartExecutor.playEntrypoint("callDeclineMain", declineDart -> {
         declineDart.sendFromDart("com.pufferfish/call_decline", new MethodCall("take", null), taken::add);
         declineDart.sendFromDart("com.pufferfish/call_decline", new MethodCall("done", Map.of("ok", true)), r -> { });
      });
      fcm().onMessageReceived(callPush(callId, "token-" + callId));
      ShadowLooper.idleMainLooper();
      tap(serviceNotification(), 1);
      // taken holds the take reply's envelope; element 1 is the call map.
      return ((Map<?, ?>) ((List<?>) taken.get(0)).get(1)).get("callId");
   }

   @Test
   public void declineOnTheNotificationRunsHeadlessDart() {
      assertEquals(601L, callIdDeclinedByHeadlessDart(601));
      ShadowLooper.idleMainLooper();
      // After done, the headless engine is released.
      assertNull(DeclineEngine.engine);
      assertNull(CallController.INSTANCE.getRinging());
      assertTrue(CallLedger.INSTANCE.get("p2p#601").getTerminal());
      listen();
      // The decline's event waited in the queue with the push's until this listener.
      assertEquals(Arrays.asList("incomingDisplayed", "declined"), eventNames());
   }

   /** Dart's listener goes with the destroyed activity's engine: Decline then runs headless Dart, events queue. */
   @Test
   public void afterTheActivityIsDestroyedDeclineRunsHeadlessDart() {
      listen();
      activity.pause().stop().destroy();
      assertEquals(602L, callIdDeclinedByHeadlessDart(602));
      // The destroyed engine's listener gets nothing.
      assertTrue(events.isEmpty());
      // The two queued events are the push's and the decline's, as seen in the test above.
      assertEquals(2, CallPlugin.pendingEvents.size());
   }

   @Test
   public void ledgerMarksCallsAndPayloadsAreReadOrRefused() {
      Map<String, Object> room = new HashMap<>();
      room.put("kind", "room");
      room.put("callId", 7);
      room.put("callSignalingToken", "t7");
      room.put("handles", Arrays.asList(Map.of("userId", 5, "name", "Ann", "avatar", "a.png"), Map.of("name", "no id")));
      // expireAt is in seconds as a double, 60 s ahead.
      room.put("expireAt", System.currentTimeMillis() / 1000.0 + 60);
      call("reportIncoming", room);
      CallLedger.Entry entry = CallLedger.INSTANCE.get("room#7");
      // A fresh incoming entry is neither terminal nor outgoing.
      assertFalse(entry.getTerminal() || entry.getOutgoing());
      CallPayload ringing = CallController.INSTANCE.getRinging();
      // Of the two handles, the one without userId is dropped; name and avatar come from the one
      // kept.
      assertEquals(Arrays.asList("Ann", "a.png", 1), Arrays.asList(ringing.getDisplayName(), ringing.getAvatar(), ringing.getHandles().size()));

      call("endCall", Map.of("callId", 7));
      assertTrue(CallLedger.INSTANCE.get("room#7").getTerminal());
      // An ended call reported again does not ring.
      call("reportIncoming", room);
      // The terminal ledger entry stops the same call ringing again.
      assertNull(CallController.INSTANCE.getRinging());
      call("startOutgoing", payload(8));
      assertTrue(CallLedger.INSTANCE.get("p2p#8").getOutgoing());

      Map<String, Object> noToken = payload(9);
      noToken.remove("callSignalingToken");
      Map<String, Object> textId = payload(9);
      textId.put("callId", "9");
      for (Object bad : Arrays.asList(noToken, textId, "not a map")) {
         // A missing token, a text callId and a non-map are all refused with the same error
         // envelope, by both methods.
         assertEquals(Arrays.asList("error", "INVALID_ARGS", "invalid payload", null), call("reportIncoming", bad));
         assertEquals(Arrays.asList("error", "INVALID_ARGS", "invalid payload", null), call("startOutgoing", bad));
      }
      // Refused payloads leave the active outgoing call 8 in place.
      assertEquals(8L, CallController.INSTANCE.getActive().getCallId());
   }

   @Test
   public void appForegroundReachesCallController() {
      // The activity from setup is resumed, so the app counts as in the foreground.
      assertTrue(CallController.INSTANCE.getAppForeground());
      call("reportIncoming", payload(801));
      // In the foreground the ringing notification has no full-screen intent.
      assertNull(serviceNotification().fullScreenIntent);
      call("endCall", Map.of("callId", 801));

      activity.pause().stop();
      assertFalse(CallController.INSTANCE.getAppForeground());
      // In the background the ringing call takes the screen.
      call("reportIncoming", payload(802));
      assertNotNull(serviceNotification().fullScreenIntent);
      // start alone, without resume, is enough to count as foreground again.
      activity.start();
      assertTrue(CallController.INSTANCE.getAppForeground());
   }

   // CallPlugin's queue: 32 events at most; the oldest event Dart may miss goes first, else the oldest.
   @Test
   public void queueEvictsAt32() {
      CallPlugin.INSTANCE.sendEvent(Map.of("event", "answered", "n", 0));
      for (int n = 1; n < 32; n++) {
         CallPlugin.INSTANCE.sendEvent(Map.of("event", "audioActivated", "n", n));
      }
      // Event 33 overflows the limit of 32. n0 (answered) stays and n1 (audioActivated) goes, so
      // the queue is n0, n2..n32 and get(1) is 2.
      CallPlugin.INSTANCE.sendEvent(Map.of("event", "ended", "n", 32));
      assertEquals(32, CallPlugin.pendingEvents.size());
      assertEquals(0, ((Map<?, ?>) CallPlugin.pendingEvents.first()).get("n"));
      assertEquals(2, ((Map<?, ?>) CallPlugin.pendingEvents.get(1)).get("n"));

      CallPlugin.pendingEvents.clear();
      for (int n = 0; n < 33; n++) {
         CallPlugin.INSTANCE.sendEvent(Map.of("event", n % 2 == 0 ? "declined" : "incomingBusy", "n", n));
      }
      assertEquals(32, CallPlugin.pendingEvents.size());
      listen();
      // With 33 declined and incomingBusy events alternating, n0 is the one evicted, so delivery
      // runs n1 to n32.
      assertEquals(1, events.get(0).get("n"));
      assertEquals(32, events.get(31).get("n"));
   }

   @Test
   public void payloadFormsAndDefaults() {
      Map<String, String> data = new HashMap<>();
      data.put("kind", "group");
      data.put("call_id", "42");
      data.put("call_signaling_token", "tok");
      data.put("handles", "[{\"user_id\":42,\"name\":\"Ann\",\"avatar\":\"u\"},{\"name\":\"no id\"},3]");
      data.put("is_video", "true");
      // Seconds with a fraction become milliseconds: 1700000000.5 s is 1700000000500 ms.
      data.put("expire_at", "1700000000.5");
      CallPayload fromData = CallPayload.Companion.fromData(data);
      // Kind "group" in push data becomes "p2p". Of the handles, only the one with a user_id is
      // kept; the one without an id and the bare 3 are dropped, and is_video "true" counts as
      // video.
      assertEquals(new CallPayload("p2p", 42, "tok", "Ann", "u", Arrays.asList(new CallPayload.Handle(42, "Ann", "u")),
              true, 1700000000500L, 0), fromData);
      // toMap and fromMap round-trip the payload unchanged.
      assertEquals(fromData, CallPayload.Companion.fromMap(fromData.toMap()));

      data.put("call_id", "x");
      data.put("handles", "not json");
      data.remove("expire_at");
      CallPayload bad = CallPayload.Companion.fromData(data);
      assertFalse(bad.isValid());
      // A callId "x" makes the payload invalid, and unparsable handles leave displayName
      // "Unknown".
      assertEquals("Unknown", bad.getDisplayName());
      // Without expire_at, expiry defaults to about 30 s from now, within a 5 s margin, so the
      // payload is not expired.
      assertTrue(Math.abs(bad.getExpireAtMs() - System.currentTimeMillis() - 30_000) < 5_000);
      assertFalse(bad.isExpired());
   }

   @Test
   public void ledgerPrunesEntriesOlderThanADay() throws Exception {
      long day = 24 * 60 * 60 * 1000L;
      long now = System.currentTimeMillis();
      // Stored entries are keyed by call key with seen in ms. p2p#1 is a day and a minute old and
      // p2p#2 a day less a minute, placing them on either side of the cutoff.
      JSONObject stored = new JSONObject()
              .put("p2p#1", new JSONObject().put("seen", now - day - 60_000).put("terminal", true))
              .put("p2p#2", new JSONObject().put("seen", now - day + 60_000).put("terminal", true));
      app.getSharedPreferences("call.native_ledger", 0).edit().putString("entries.v1", stored.toString()).commit();
      // Clearing loaded makes the next get reload from preferences, where pruning happens.
      CallLedger.loaded = false;
      CallLedger.entries.clear();
      assertNull(CallLedger.INSTANCE.get("p2p#1"));
      assertTrue(CallLedger.INSTANCE.get("p2p#2").getTerminal());
      CallLedger.INSTANCE.markSeen("p2p#3", false);
      String saved = app.getSharedPreferences("call.native_ledger", 0).getString("entries.v1", "");
      // After markSeen saves, the pruned p2p#1 is gone from storage too, not just from memory.
      assertFalse(saved.contains("p2p#1"));
      assertTrue(saved.contains("p2p#2") && saved.contains("p2p#3"));
   }
}
