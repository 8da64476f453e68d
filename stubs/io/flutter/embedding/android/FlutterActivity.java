// Stand-in for Flutter's io.flutter.embedding.android.FlutterActivity: creates the stand-in engine, lets the
// subclass configure it, and runs the Dart "main" entrypoint; no Flutter view is drawn.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterActivity extends Activity {
   private FlutterEngine flutterEngine;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      flutterEngine = new FlutterEngine(this);
      configureFlutterEngine(flutterEngine);
      flutterEngine.getDartExecutor().executeDartEntrypoint(
              new DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), "main"));
   }

   public void configureFlutterEngine(FlutterEngine flutterEngine) {
   }

   /** Called on destroy, before the engine goes, as the embedding does. */
   public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
   }

   public FlutterEngine getFlutterEngine() {
      return flutterEngine;
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (flutterEngine != null) {
         cleanUpFlutterEngine(flutterEngine);
         flutterEngine.destroy();
      }
   }
}
