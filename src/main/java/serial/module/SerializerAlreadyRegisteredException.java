/*
 * Reports a serializer for a concrete class already registered under a base class; the second
 * constructor builds that message.
 */
package serial.module;

import kotlin.reflect.KClass;

public final class SerializerAlreadyRegisteredException extends IllegalArgumentException {
   public SerializerAlreadyRegisteredException(String msg) {
      super(msg);
   }

   public SerializerAlreadyRegisteredException(KClass baseClass, KClass concreteClass) {
      this("Serializer for " + concreteClass + " already registered in the scope of " + baseClass);
   }
}
