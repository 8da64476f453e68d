/*
 * Returns the shared empty module from EmptyModule instead of building one.
 */
package serial.module;

import kotlinx.serialization.modules.SerializersModule;

public abstract class SerializersModules {
   public static final SerializersModule getModule() {
      return EmptyModule.getModule();
   }
}
