/*
 * Encodes and decodes SdkParamsDto as a structure with four optional nullable elements:
 * documentsByCountries, tinCountryInfo, eKycConfig and passiveLiveness at indices 0 to 3. The two
 * map serializers come from SdkParamsDto.lazySerializers, so they are created on first use and
 * shared with the DTO class. The other two are fixed singletons. Decoding records which keys it
 * saw in a four-bit mask handed to the DTO constructor. Encoding drops null fields unless the
 * format writes defaults.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import com.ixrevan.sns.internal.features.data.model.common.remote.EKycConfig;
import com.ixrevan.sns.internal.features.data.model.common.remote.EKycConfigSerializer;

import java.util.Map;

import kotlin.Lazy;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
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

public final class SdkParamsDtoSerializer implements GeneratedSerializer {
   public static final SdkParamsDtoSerializer INSTANCE = new SdkParamsDtoSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // Element order here defines the indices 0 to 3 used below and the mask bits 1, 2, 4 and 8.
      // Reordering one without the others mismatches fields.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.data.repository.navigation.SdkParamsDto", INSTANCE, 4);
      pluginDescriptor.addElement("documentsByCountries", true);
      pluginDescriptor.addElement("tinCountryInfo", true);
      pluginDescriptor.addElement("eKycConfig", true);
      pluginDescriptor.addElement("passiveLiveness", true);
      descriptor = pluginDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      Lazy[] lazySerializers = SdkParamsDto.lazySerializers;
      // Each entry is wrapped as nullable. Calling getValue here forces creation of both map
      // serializers.
      return new KSerializer[]{BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[0].getValue()), BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[1].getValue()), BuiltinSerializersKt.getNullable(EKycConfigSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = SdkParamsDtoSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      // Read once, so every map element in this call uses the same shared serializer instances.
      Lazy[] lazySerializers = SdkParamsDto.lazySerializers;
      boolean sequential = composite.decodeSequentially();
      Map documentsByCountries = null;
      Map tinCountryInfo;
      Boolean passiveLiveness;
      EKycConfig eKycConfig;
      int mask;
      if (sequential) {
         // Sequential decoding reads all four elements in order, so no index loop or per-key bits
         // are needed.
         documentsByCountries = (Map) composite.decodeNullableSerializableElement(descriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), null);
         tinCountryInfo = (Map) composite.decodeNullableSerializableElement(descriptor, 1, (DeserializationStrategy) lazySerializers[1].getValue(), null);
         eKycConfig = (EKycConfig) composite.decodeNullableSerializableElement(descriptor, 2, EKycConfigSerializer.INSTANCE, null);
         passiveLiveness = (Boolean) composite.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, null);
         // 15 is binary 1111, so all four fields are taken as present, even if one decoded to
         // null.
         mask = 15;
      } else {
         boolean reading = true;
         mask = 0;
         tinCountryInfo = null;
         eKycConfig = null;
         passiveLiveness = null;
         while (reading) {
            // Keys may come in any order. Each recognised index stores its value and ORs in its
            // bit.
            int index = composite.decodeElementIndex(descriptor);
            // -1 marks the end of the structure.
            if (index == -1) {
               reading = false;
            } else if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        // Indices above 3 do not belong to this descriptor and stop decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                     }

                     passiveLiveness = (Boolean) composite.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, passiveLiveness);
                     mask |= 8;
                  } else {
                     eKycConfig = (EKycConfig) composite.decodeNullableSerializableElement(descriptor, 2, EKycConfigSerializer.INSTANCE, eKycConfig);
                     mask |= 4;
                  }
               } else {
                  tinCountryInfo = (Map) composite.decodeNullableSerializableElement(descriptor, 1, (DeserializationStrategy) lazySerializers[1].getValue(), tinCountryInfo);
                  mask |= 2;
               }
            } else {
               // The current value is passed as previousValue, so a repeated key is decoded with
               // what was already read.
               documentsByCountries = (Map) composite.decodeNullableSerializableElement(descriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), documentsByCountries);
               mask |= 1;
            }
         }
      }

      composite.endStructure(descriptor);
      // Example: input holding only tinCountryInfo and passiveLiveness gives mask 2 | 8 = 10, so
      // documentsByCountries and eKycConfig end up null.
      return new SdkParamsDto(mask, documentsByCountries, tinCountryInfo, eKycConfig, passiveLiveness);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      SdkParamsDto params = (SdkParamsDto) value;
      SerialDescriptor descriptor = SdkParamsDtoSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      Lazy[] lazySerializers = SdkParamsDto.lazySerializers;
      // Null fields are left out unless the format encodes defaults. For example, params with only
      // passiveLiveness set write a single key.
      if (composite.shouldEncodeElementDefault(descriptor, 0) || params.documentsByCountries != null) {
         composite.encodeNullableSerializableElement(descriptor, 0, (SerializationStrategy) lazySerializers[0].getValue(), params.documentsByCountries);
      }

      if (composite.shouldEncodeElementDefault(descriptor, 1) || params.tinCountryInfo != null) {
         composite.encodeNullableSerializableElement(descriptor, 1, (SerializationStrategy) lazySerializers[1].getValue(), params.tinCountryInfo);
      }

      if (composite.shouldEncodeElementDefault(descriptor, 2) || params.eKycConfig != null) {
         composite.encodeNullableSerializableElement(descriptor, 2, EKycConfigSerializer.INSTANCE, params.eKycConfig);
      }

      if (composite.shouldEncodeElementDefault(descriptor, 3) || params.passiveLiveness != null) {
         composite.encodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, params.passiveLiveness);
      }

      composite.endStructure(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}
