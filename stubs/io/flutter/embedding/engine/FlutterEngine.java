// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine: holds the stand-in DartExecutor.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
   private final DartExecutor dartExecutor = new DartExecutor();

   /**
    * The context is ignored, unlike Flutter, which initializes native code.
    */
   public FlutterEngine(Context context) {
   }

   public DartExecutor getDartExecutor() {
      return dartExecutor;
   }

   public void destroy() {
   }
}
