package im.qqvu.xiyou;

import android.content.Intent;
import android.os.Looper;

import com.ixrevan.idensic.mobile.sdk.plugin.SNSMobileSdkPlugin;
import com.ixrevan.sns.backend.BackendStandIn;
import com.ixrevan.sns.internal.core.common.SdkHolder;
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's start under Robolectric (README: mvn -q -B -Pstart process-test-classes): creates the real
 * Application and launcher activity and prints the channels the activity registers; then, as the example, plays
 * Dart's part by sending one method call through the engine stand-in's messenger and prints the reply.
 */
public class Start {
   public static void main(String[] args) {
      org.junit.runner.Result result = JUnitCore.runClasses(App.class);
      for (Failure failure : result.getFailures()) {
         System.err.println(failure.getTrace());
      }
      System.exit(result.wasSuccessful() ? 0 : 1);
   }

   @RunWith(RobolectricTestRunner.class)
   public static class App {
      @Test
      public void start() throws InterruptedException {
         MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
         DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
         System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
         System.out.println("launcher activity: " + activity.getClass().getName());
         for (String channel : dart.getChannels()) {
            System.out.println("channel registered: " + channel);
         }
         // Dart's part: one method call on the call provider channel; the reply is the codec's envelope.
         dart.sendFromDart("com.pufferfish/call_provider", new MethodCall("getTier", null),
                 reply -> System.out.println("Dart -> getTier, reply " + reply));
         // Dart launches the identity-verification SDK against the backend stand-in on this machine; the plug-in's
         // calls back to Dart (log lines, states) are printed.
         try (BackendStandIn backend = new BackendStandIn()) {
            dart.setDartHandler(SNSMobileSdkPlugin.CHANNEL, (message, reply) ->
                    System.out.println("SDK -> Dart: " + ((MethodCall) message).method + " " + ((MethodCall) message).arguments));
            Map<String, String> launch = new HashMap<>();
            launch.put("accessToken", backend.getAccessToken());
            launch.put("apiUrl", backend.getBaseUrl());
            dart.sendFromDart(SNSMobileSdkPlugin.CHANNEL, new MethodCall("launch", launch),
                    reply -> System.out.println("Dart -> launch, reply " + reply));
            Intent started = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
            System.out.println("started: " + started.getComponent().getClassName());
            Robolectric.buildActivity(SNSAppActivity.class, started).setup();
            for (int i = 0; i < 200 && !"Ready".equals(String.valueOf(SdkHolder.INSTANCE.getSdk().getState())); i++) {
               Shadows.shadowOf(Looper.getMainLooper()).idle();
               Thread.sleep(20);
            }
            System.out.println("SDK state: " + SdkHolder.INSTANCE.getSdk().getState());
         }
      }
   }
}
