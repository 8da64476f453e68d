package serial.module;

import kotlin.collections.MapsKt;

public abstract class EmptyModule {
   /**
    * A single shared module built from five empty maps and the flag false.
    */
   public static final SerializersModule module = new SerializersModuleImpl(MapsKt.emptyMap(), MapsKt.emptyMap(),
         MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), false);

   public static final SerializersModule getModule() {
      return module;
   }
}
