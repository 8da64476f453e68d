// Stand-in for FlutterFire firebase_messaging's io.flutter.plugins.firebase.messaging.ContextHolder (a Flutter
// plug-in module, served by no registry): the application context the plug-in's classes share.
package io.flutter.plugins.firebase.messaging;

import android.content.Context;

public final class ContextHolder {
   private static Context applicationContext;

   public static Context getApplicationContext() {
      return applicationContext;
   }

   public static void setApplicationContext(Context context) {
      applicationContext = context;
   }
}
