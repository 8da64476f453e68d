/*
 * Encodes and decodes SdkStepDto, the step part of the navigation response, as a structure of one
 * required string and three optional nullable elements. stepType, idDocSetType, restriction and
 * idDocSet sit at indices 0 to 3. DocumentInfoSerializer handles the restriction and
 * IdDocSetDtoSerializer handles the nested set. Decoding gathers the values and a presence mask
 * for the DTO constructor. Encoding always writes stepType and skips the other fields when null,
 * unless defaults are encoded.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import com.ixrevan.sns.internal.features.data.model.common.remote.response.DocumentInfo;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.DocumentInfoSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SdkStepDtoSerializer implements GeneratedSerializer {
   public static final SdkStepDtoSerializer INSTANCE = new SdkStepDtoSerializer();
   private static final SerialDescriptor descriptor;

   static {
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.data.repository.navigation.SdkStepDto", INSTANCE, 4);
      // false marks stepType as required. It is the only non-optional element here, and the mapper
      // switches on its value.
      pluginDescriptor.addElement("stepType", false);
      pluginDescriptor.addElement("idDocSetType", true);
      pluginDescriptor.addElement("restriction", true);
      pluginDescriptor.addElement("idDocSet", true);
      descriptor = pluginDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // stepType uses the plain string serializer with no nullable wrapper, while the other three
      // are wrapped as nullable.
      return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(DocumentInfoSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IdDocSetDtoSerializer.INSTANCE)};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = SdkStepDtoSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      // In sequential mode all four elements are read in declared order, skipping the index loop.
      boolean sequential = composite.decodeSequentially();
      String stepType = null;
      IdDocSetDto idDocSet;
      DocumentInfo restriction;
      String idDocSetType;
      int mask;
      if (sequential) {
         // Read with decodeStringElement as a plain string, unlike the nullable reads that follow.
         stepType = composite.decodeStringElement(descriptor, 0);
         idDocSetType = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
         restriction = (DocumentInfo) composite.decodeNullableSerializableElement(descriptor, 2, DocumentInfoSerializer.INSTANCE, null);
         idDocSet = (IdDocSetDto) composite.decodeNullableSerializableElement(descriptor, 3, IdDocSetDtoSerializer.INSTANCE, null);
         // 15 (binary 1111) records every element as present.
         mask = 15;
      } else {
         boolean reading = true;
         mask = 0;
         idDocSetType = null;
         restriction = null;
         idDocSet = null;
         while (reading) {
            // Keys arrive in any order. Each known index stores its value and sets its bit in the
            // mask.
            int index = composite.decodeElementIndex(descriptor);
            // -1 signals the end of the structure.
            if (index == -1) {
               reading = false;
            } else if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        // An index above 3 is outside the descriptor and ends decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                     }

                     idDocSet = (IdDocSetDto) composite.decodeNullableSerializableElement(descriptor, 3, IdDocSetDtoSerializer.INSTANCE, idDocSet);
                     mask |= 8;
                  } else {
                     restriction = (DocumentInfo) composite.decodeNullableSerializableElement(descriptor, 2, DocumentInfoSerializer.INSTANCE, restriction);
                     mask |= 4;
                  }
               } else {
                  idDocSetType = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, idDocSetType);
                  mask |= 2;
               }
            } else {
               // A repeated stepType key overwrites the earlier string, since no previous value is
               // passed for it.
               stepType = composite.decodeStringElement(descriptor, 0);
               mask |= 1;
            }
         }
      }

      composite.endStructure(descriptor);
      // Example: input with only stepType and idDocSet gives mask 1 | 8 = 9, leaving idDocSetType
      // and restriction null.
      return new SdkStepDto(mask, stepType, idDocSetType, restriction, idDocSet);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      SdkStepDto step = (SdkStepDto) value;
      SerialDescriptor descriptor = SdkStepDtoSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      // Written unconditionally because the element is required and is always encoded as a string.
      composite.encodeStringElement(descriptor, 0, step.stepType);
      // Example: a step with only stepType set encodes as a single key when defaults are off.
      if (composite.shouldEncodeElementDefault(descriptor, 1) || step.idDocSetType != null) {
         composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, step.idDocSetType);
      }

      if (composite.shouldEncodeElementDefault(descriptor, 2) || step.restriction != null) {
         composite.encodeNullableSerializableElement(descriptor, 2, DocumentInfoSerializer.INSTANCE, step.restriction);
      }

      if (composite.shouldEncodeElementDefault(descriptor, 3) || step.idDocSet != null) {
         composite.encodeNullableSerializableElement(descriptor, 3, IdDocSetDtoSerializer.INSTANCE, step.idDocSet);
      }

      composite.endStructure(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}
