/*
 * Boots the launcher activity under Robolectric and, through its Flutter engine's Dart executor,
 * checks which channels it registers and how the call channel answers method calls.
 */
package im.qqvu.xiyou;

import static org.junit.Assert.assertEquals;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
   /**
    * JUnit makes a new instance per test, so each test gets its own freshly set-up activity and
    * engine.
    */
   private final DartExecutor dart =
           Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();

   @Test
   public void launcherRegistersTheCallChannelsAndTheSdkPlugin() {
      // Comparing as lists also checks the order in which getChannels yields the names, here
      // alphabetical.
      assertEquals(Arrays.asList("call_audio_route", "call_audio_route/events", "com.ixrevan.idensic/mobile_sdk", "com.pufferfish/call_provider",
              "com.pufferfish/call_provider/events"), new ArrayList<>(dart.getChannels()));
   }

   @Test
   public void methodCallReachesCallPluginAndReplies() {
      List<Object> replies = new ArrayList<>();
      // A handled call replies with the codec's success envelope, e.g. getTier gives ["success",
      // "androidNative"].
      dart.sendFromDart("com.pufferfish/call_provider", new MethodCall("getTier", null), replies::add);
      // An unhandled method replies null, which is what lands second in replies.
      dart.sendFromDart("com.pufferfish/call_provider", new MethodCall("noSuchMethod", null), replies::add);
      assertEquals(Arrays.asList(Arrays.asList("success", "androidNative"), null), replies);
   }
}
