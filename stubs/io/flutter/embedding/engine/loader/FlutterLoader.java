// Stand-in for Flutter's io.flutter.embedding.engine.loader.FlutterLoader: no native library or assets to load.
package io.flutter.embedding.engine.loader;

import android.content.Context;

public class FlutterLoader {
   private boolean started;
   private boolean initialized;

   public void startInitialization(Context applicationContext) {
      started = true;
   }

   /**
    * No main-thread check here, unlike Flutter, which throws off it.
    */
   public void ensureInitializationComplete(Context applicationContext, String[] args) {
      if (!started) {
         throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
      }
      initialized = true;
   }

   public boolean initialized() {
      return initialized;
   }

   public String findAppBundlePath() {
      return "flutter_assets";
   }
}
