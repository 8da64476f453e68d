/*
 * Holds one shared SerializersModule built from five empty maps and a false flag, so every table
 * it carries is empty.
 */
package serial.module;

import kotlin.collections.MapsKt;

import kotlinx.serialization.modules.SerialModuleImpl;
import kotlinx.serialization.modules.SerializersModule;

public abstract class EmptyModule {
   public static final SerializersModule module = new SerialModuleImpl(MapsKt.emptyMap(), MapsKt.emptyMap(),
         MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), false);

   public static final SerializersModule getModule() {
      return module;
   }
}
