/*
 * Converts ApplicantReviewDto to and from any kotlinx.serialization format as a structure with one
 * optional, nullable string element, levelName. One static descriptor, built once, is shared by
 * decoding, encoding and getDescriptor, and element index 0 in every call means levelName.
 * Decoding collects the value plus a presence mask that goes to the DTO constructor. Encoding
 * leaves the element out when it is null, unless the format asks for defaults.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ApplicantReviewDtoSerializer implements GeneratedSerializer {
   public static final ApplicantReviewDtoSerializer INSTANCE = new ApplicantReviewDtoSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The last argument is the element count. The true flag on addElement marks levelName
      // optional, so input without it still decodes.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.data.repository.navigation.ApplicantReviewDto", INSTANCE, 1);
      pluginDescriptor.addElement("levelName", true);
      descriptor = pluginDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // The nullable wrapper lets an explicit null be read and written for levelName.
      return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = ApplicantReviewDtoSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      // When the decoder promises all elements in declared order, the index loop is skipped and
      // element 0 is read directly.
      boolean sequential = composite.decodeSequentially();
      // The sequential path always reads the element, so bit 0 is set up front.
      int mask = 1;
      String levelName = null;
      if (sequential) {
         levelName = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, null);
      } else {
         boolean reading = true;
         mask = 0;
         while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            // -1 is the decoder's end-of-structure signal and ends the loop.
            if (index == -1) {
               reading = false;
            } else {
               if (index != 0) {
                  // Any index other than 0 is outside the descriptor, so decoding fails with
                  // UnknownFieldException.
                  throw new UnknownFieldException(index);
               }

               levelName = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, levelName);
               // Marks levelName as present. If the key never appears, the mask stays 0.
               mask = 1;
            }
         }
      }

      composite.endStructure(descriptor);
      return new ApplicantReviewDto(mask, levelName);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      ApplicantReviewDto review = (ApplicantReviewDto) value;
      SerialDescriptor descriptor = ApplicantReviewDtoSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      // Example: with levelName null and defaults off, no key is written, so the result is an
      // empty structure.
      if (composite.shouldEncodeElementDefault(descriptor, 0) || review.levelName != null) {
         composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, review.levelName);
      }

      composite.endStructure(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}
