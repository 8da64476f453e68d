/*
 * Bridges Flutter and the native call layer over one method channel and one event channel, both
 * attached by register. onMethodCall dispatches on the method name to CallController,
 * CallForegroundService, CallLedger and KeyguardHelper. It answers INVALID_ARGS for bad arguments
 * and notImplemented for unknown or null names. sendEvent delivers events straight to the Dart
 * sink when one is attached and otherwise queues them, up to 32. onListen flushes that queue in
 * order and stops CallRingWatcher, and onCancel detaches the sink.
 */
package im.xiyou.call;

import android.content.Context;

import app.callsupport.CallEvents;
import app.callsupport.KeyguardHelper;

import im.qqvu.xiyou.PufferfishApplication;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Iterator;
import java.util.Map;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

public final class CallPlugin implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {
   public static final CallPlugin INSTANCE = new CallPlugin();
   /**
    * Null while no Dart listener is attached; this decides whether sendEvent delivers an event or
    * queues it.
    */
   public static EventChannel.EventSink eventSink;
   /**
    * FIFO of event maps waiting for a listener; sendEvent keeps it at 32 or fewer.
    */
   public static final ArrayDeque pendingEvents = new ArrayDeque();

   public final Long callIdOf(MethodCall call) {
      // Accepts any Number, since Dart integers can arrive as Integer or Long; gives null when
      // callId is absent.
      Number callId = (Number)call.argument("callId");
      return callId != null ? Long.valueOf(callId.longValue()) : null;
   }

   public final Context getContext() {
      return PufferfishApplication.Companion.getAppContext();
   }

   public final boolean hasListener() {
      return eventSink != null;
   }

   public final void sendEvent(Map event) {
      EventChannel.EventSink sink = eventSink;
      if(sink != null) {
         sink.success(event);
      } else {
         // A full queue first loses one event, so appending never takes it past 32.
         if(pendingEvents.size() >= 32) {
            // Evict the first queued event whose name is not in CallEvents' list, else the oldest one.
            int index = 0;
            Iterator iterator = pendingEvents.iterator();

            int found;
            while(true) {
               if(iterator.hasNext()) {
                  Map queued = (Map)iterator.next();
                  if(CollectionsKt.contains(CallEvents.instance.getEventNames(), queued.get("event"))) {
                     ++index;
                     continue;
                  }

                  found = index;
                  break;
               }

               found = -1;
               break;
            }

            // Example: if all 32 queued names are in the list, found is -1 and index 0, the
            // oldest, is removed; if the third event's name is not in the list, index 2 is
            // removed.
            pendingEvents.remove(found >= 0 ? found : 0);
         }

         pendingEvents.addLast(event);
      }
   }

   /**
    * Gives null when the arguments are not a map, when fromMap gives null, or when the payload
    * fails isValid; callers then reply INVALID_ARGS.
    */
   public final CallPayload parseCall(MethodCall call) {
      Object arguments = call.arguments;
      Map map;
      if(arguments instanceof Map) {
         map = (Map)arguments;
      } else {
         map = null;
      }

      if(map != null) {
         CallPayload payload = CallPayload.Companion.fromMap(map);
         if(payload != null && payload.isValid()) {
            return payload;
         }
      }

      return null;
   }

   public final void register(BinaryMessenger messenger) {
      (new MethodChannel(messenger, "com.pufferfish/call_provider")).setMethodCallHandler(this);
      (new EventChannel(messenger, "com.pufferfish/call_provider/events")).setStreamHandler(this);
   }

   @Override
   public void onCancel(Object arguments) {
      eventSink = null;
   }

   @Override
   public void onListen(Object arguments, EventChannel.EventSink events) {
      // Set before flushing, so events sent during or after the flush go straight to Dart.
      eventSink = events;
      if(events != null) {
         CallRingWatcher.INSTANCE.stop("dart online");

         // Drained oldest first, so Dart sees queued events in the order they were produced.
         while(!pendingEvents.isEmpty()) {
            Object pending = pendingEvents.removeFirst();
            events.success(pending);
         }
      }

   }

   @Override
   public void onMethodCall(MethodCall call, MethodChannel.Result result) {
      String method = call.method;
      if(method != null) {
         switch(method) {
            case "updateMembers":
               // updateMembers and setMuted are acknowledged without native work.
               result.success(null);
               return;
            case "startOutgoing": {
               CallPayload payload = this.parseCall(call);
               if(payload == null) {
                  result.error("INVALID_ARGS", "invalid payload", null);
                  return;
               }

               // The controller and foreground service start before outgoingStarted and then
               // audioActivated are emitted, in that order.
               CallController.INSTANCE.startOutgoing(payload);
               CallForegroundService.companion.start(this.getContext(), payload.isVideo(), payload.getDisplayName());
               CallEvents events = CallEvents.instance;
               INSTANCE.sendEvent(events.eventParamsWithCallId("outgoingStarted", payload.getCallId()));
               INSTANCE.sendEvent(events.eventParams("audioActivated"));
               result.success(null);
               return;
            }
            case "reportConnected":
               CallForegroundService.companion.markConnected(this.getContext());
               result.success(null);
               return;
            case "setMuted":
               result.success(null);
               return;
            case "setActiveUser": {
               CallLedger ledger = CallLedger.INSTANCE;
               Number userId = (Number)call.argument("userId");
               // A missing userId is stored as 0.
               long id = userId != null ? userId.longValue() : 0L;
               ledger.setActiveUserId(id);
               result.success(null);
               return;
            }
            case "consumePendingIncoming":
               // A missing callId is passed on as null.
               result.success(CallController.INSTANCE.consumePendingIncoming(this.callIdOf(call)));
               return;
            case "getTier":
               result.success("androidNative");
               return;
            case "isKeyguardLocked":
               result.success(KeyguardHelper.INSTANCE.isLocked(this.getContext()));
               return;
            case "reportIncoming": {
               CallPayload payload = this.parseCall(call);
               if(payload == null) {
                  result.error("INVALID_ARGS", "invalid payload", null);
                  return;
               }

               CallController.INSTANCE.reportIncoming(this.getContext(), payload, false);
               result.success(null);
               return;
            }
            case "endCall": {
               Long callId = this.callIdOf(call);
               // handled stays false when there is no callId or when the controller reports
               // nothing ended; in those cases the service is stopped and the keyguard dismissed
               // here instead.
               boolean handled = false;
               if(callId != null) {
                  long id = callId.longValue();
                  String reason = (String)call.argument("reason");
                  handled = CallController.INSTANCE.endCall(INSTANCE.getContext(), id, reason);
               }

               if(!handled) {
                  CallForegroundService.companion.stop(this.getContext());
                  KeyguardHelper.INSTANCE.dismiss();
               }

               result.success(null);
               return;
            }
            case "answerCall": {
               Long callId = this.callIdOf(call);
               if(callId != null) {
                  long id = callId.longValue();
                  // Without a callId nothing is answered, yet the call still replies success.
                  CallController.INSTANCE.answer(INSTANCE.getContext(), id, false);
               }

               result.success(null);
               return;
            }
            case "setRingStreamContext": {
               String url = (String)call.argument("url");
               Map headers = (Map)call.argument("headers");
               // Needs a non-empty url and a non-null headers map; CallLedger stores the headers
               // as JSON.
               if(url != null && url.length() != 0 && headers != null) {
                  CallLedger.INSTANCE.setRingStream(new CallLedger.RingStream(url, headers));
                  result.success(null);
                  return;
               }

               result.error("INVALID_ARGS", "url and headers required", null);
               return;
            }
            default:
               break;
         }
      }

      // Reached for a null method name and for any name that falls to default.
      result.notImplemented();
   }
}
