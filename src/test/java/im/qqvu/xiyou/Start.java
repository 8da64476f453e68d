package im.qqvu.xiyou;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
      public void start() {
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
      }
   }
}
