/*
 * Declares the calls a serializers module builder accepts: providers, serializers, factories,
 * polymorphic subclasses and default deserializer factories. DefaultImpls gives registerSerializer
 * a body that wraps the fixed serializer in a factory ignoring its type arguments, so a plain
 * registration goes through registerFactory.
 */
package serial.module;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

public interface SerializersModuleBuilder {
   void registerProvider(KClass kClass, Function1 provider);

   void registerSerializer(KClass kClass, KSerializer serializer);

   void registerFactory(KClass kClass, Function1 factory);

   void registerPolymorphic(KClass baseClass, KClass concreteClass, KSerializer serializer);

   void registerDefaultFactory(KClass baseClass, Function1 defaultDeserializerProvider);

   public abstract class DefaultImpls {
      public static void registerSerializer(SerializersModuleBuilder builder, KClass kClass, KSerializer serializer) {
         builder.registerFactory(kClass, typeArguments -> constantSerializer(serializer, (List) typeArguments));
      }

      // Factory body that ignores the type arguments and always yields the given serializer.
      public static KSerializer constantSerializer(KSerializer serializer, List typeArguments) {
         return serializer;
      }
   }
}
