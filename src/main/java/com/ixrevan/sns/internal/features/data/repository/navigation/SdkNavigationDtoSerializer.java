/*
 * Reads and writes SdkNavigationDto as a structure of three optional nullable booleans: canGoBack,
 * canGoForward and canSkip at element indices 0, 1 and 2. One static descriptor fixes those
 * indices for decoding, encoding and getDescriptor alike. Decoding gathers the values plus a bit
 * mask of which keys were seen and passes both to the DTO constructor. That constructor nulls
 * every field whose bit is clear. Encoding skips null fields unless the format is set to write
 * defaults.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SdkNavigationDtoSerializer implements GeneratedSerializer {
   public static final SdkNavigationDtoSerializer INSTANCE = new SdkNavigationDtoSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The order of these addElement calls must match the mask bits (1, 2, 4) and the indices
      // used in deserialize and serialize. The true flag marks each element optional.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.data.repository.navigation.SdkNavigationDto", INSTANCE, 3);
      pluginDescriptor.addElement("canGoBack", true);
      pluginDescriptor.addElement("canGoForward", true);
      pluginDescriptor.addElement("canSkip", true);
      descriptor = pluginDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
      // One nullable boolean serializer per element, in descriptor order.
      return new KSerializer[]{BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(booleanSerializer)};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = SdkNavigationDtoSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      // A format that guarantees every element in declared order lets the decoder read indices 0
      // to 2 directly, without the lookup loop.
      boolean sequential = composite.decodeSequentially();
      Boolean canGoBack = null;
      Boolean canGoForward;
      Boolean canSkip;
      int mask;
      if (sequential) {
         BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
         canGoBack = (Boolean) composite.decodeNullableSerializableElement(descriptor, 0, booleanSerializer, null);
         canGoForward = (Boolean) composite.decodeNullableSerializableElement(descriptor, 1, booleanSerializer, null);
         canSkip = (Boolean) composite.decodeNullableSerializableElement(descriptor, 2, booleanSerializer, null);
         // 7 is binary 111, meaning all three elements were read, so every field is kept.
         mask = 7;
      } else {
         boolean reading = true;
         mask = 0;
         canGoForward = null;
         canSkip = null;
         while (reading) {
            // Keys can arrive in any order or not at all. Each index selects a field and ORs in
            // its bit.
            int index = composite.decodeElementIndex(descriptor);
            // -1 signals the end of the structure.
            if (index == -1) {
               reading = false;
            } else if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     // An index beyond 2 is not part of this descriptor and aborts decoding with
                     // UnknownFieldException.
                     throw new UnknownFieldException(index);
                  }

                  canSkip = (Boolean) composite.decodeNullableSerializableElement(descriptor, 2, BooleanSerializer.INSTANCE, canSkip);
                  mask |= 4;
               } else {
                  canGoForward = (Boolean) composite.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer.INSTANCE, canGoForward);
                  mask |= 2;
               }
            } else {
               // The value decoded so far is passed as previousValue, which the decoder receives
               // when the key repeats.
               canGoBack = (Boolean) composite.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE, canGoBack);
               mask |= 1;
            }
         }
      }

      composite.endStructure(descriptor);
      // Example: input with only canSkip present yields mask 4, so the DTO gets canGoBack and
      // canGoForward as null.
      return new SdkNavigationDto(mask, canGoBack, canGoForward, canSkip);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      SdkNavigationDto navigation = (SdkNavigationDto) value;
      SerialDescriptor descriptor = SdkNavigationDtoSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      // With defaults off, a null canGoBack is omitted rather than written as null. The two checks
      // below follow the same rule.
      if (composite.shouldEncodeElementDefault(descriptor, 0) || navigation.canGoBack != null) {
         composite.encodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE, navigation.canGoBack);
      }

      if (composite.shouldEncodeElementDefault(descriptor, 1) || navigation.canGoForward != null) {
         composite.encodeNullableSerializableElement(descriptor, 1, BooleanSerializer.INSTANCE, navigation.canGoForward);
      }

      if (composite.shouldEncodeElementDefault(descriptor, 2) || navigation.canSkip != null) {
         composite.encodeNullableSerializableElement(descriptor, 2, BooleanSerializer.INSTANCE, navigation.canSkip);
      }

      composite.endStructure(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}
