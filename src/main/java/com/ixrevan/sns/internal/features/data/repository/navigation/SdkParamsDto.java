/*
 * Carries the optional step parameters from the server response: two string-keyed maps, an eKyc
 * configuration and a passive liveness flag, each null when absent. The serializer reads the two
 * map serializers from the shared lazySerializers array by element index. After decoding, it
 * builds instances through the masked constructor. equals, hashCode and toString cover all four
 * fields.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import com.ixrevan.sns.internal.features.data.model.common.remote.EKycConfig;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.ContextualSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SdkParamsDto {
   /**
    * Reached as SdkParamsDto.Companion.serializer() to get the serializer.
    */
   public static final SdkParamsDtoCompanion Companion = new SdkParamsDtoCompanion();
   // Lazily built serializers for the map fields; the other fields have none here.
   public static final Lazy[] lazySerializers;
   public final Map documentsByCountries;
   public final Map tinCountryInfo;
   public final EKycConfig eKycConfig;
   public final Boolean passiveLiveness;

   static {
      // In PUBLICATION mode, concurrent first calls may each run the initializer, but only one
      // result is published and returned to all of them.
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
      // Map values use a contextual serializer for Object, which is looked up in the format's
      // serializers module at runtime. Slots 2 and 3 stay null because the serializer uses
      // EKycConfigSerializer and BooleanSerializer directly.
      lazySerializers = new Lazy[]{LazyKt.lazy(mode, () -> new LinkedHashMapSerializer(StringSerializer.INSTANCE, new ContextualSerializer(Reflection.getOrCreateKotlinClass(Object.class), null, new KSerializer[0]))),
            LazyKt.lazy(mode, () -> new LinkedHashMapSerializer(StringSerializer.INSTANCE, new ContextualSerializer(Reflection.getOrCreateKotlinClass(Object.class), null, new KSerializer[0]))), null, null};
   }

   // Each bit of mask tells whether the matching field was present in the decoded input.
   public SdkParamsDto(int mask, Map documentsByCountries, Map tinCountryInfo, EKycConfig eKycConfig, Boolean passiveLiveness) {
      // Example: mask 9 (binary 1001) keeps documentsByCountries and passiveLiveness and sets the
      // two middle fields to null.
      if ((mask & 1) == 0) {
         this.documentsByCountries = null;
      } else {
         this.documentsByCountries = documentsByCountries;
      }

      if ((mask & 2) == 0) {
         this.tinCountryInfo = null;
      } else {
         this.tinCountryInfo = tinCountryInfo;
      }

      if ((mask & 4) == 0) {
         this.eKycConfig = null;
      } else {
         this.eKycConfig = eKycConfig;
      }

      if ((mask & 8) == 0) {
         this.passiveLiveness = null;
         // Only skips the last assignment, since passiveLiveness is already null on this path.
         return;
      }

      this.passiveLiveness = passiveLiveness;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (!(other instanceof SdkParamsDto)) {
         return false;
      }

      SdkParamsDto that = (SdkParamsDto) other;
      // Maps are compared through Map.equals, so two distinct maps with the same entries count as
      // equal.
      if (!Intrinsics.areEqual(this.documentsByCountries, that.documentsByCountries)) {
         return false;
      }

      if (!Intrinsics.areEqual(this.tinCountryInfo, that.tinCountryInfo)) {
         return false;
      }

      if (!Intrinsics.areEqual(this.eKycConfig, that.eKycConfig)) {
         return false;
      }

      if (!Intrinsics.areEqual(this.passiveLiveness, that.passiveLiveness)) {
         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      Map documentsByCountries = this.documentsByCountries;
      // Fields fold in declaration order with factor 31 and null counted as 0, covering the same
      // fields that equals compares.
      int result = (documentsByCountries == null ? 0 : documentsByCountries.hashCode()) * 31;
      Map tinCountryInfo = this.tinCountryInfo;
      int result2 = (result + (tinCountryInfo == null ? 0 : tinCountryInfo.hashCode())) * 31;
      EKycConfig eKycConfig = this.eKycConfig;
      int result3 = (result2 + (eKycConfig == null ? 0 : eKycConfig.hashCode())) * 31;
      Boolean passiveLiveness = this.passiveLiveness;
      return result3 + (passiveLiveness != null ? passiveLiveness.hashCode() : 0);
   }

   @Override
   public final String toString() {
      Map documentsByCountries = this.documentsByCountries;
      Map tinCountryInfo = this.tinCountryInfo;
      EKycConfig eKycConfig = this.eKycConfig;
      Boolean passiveLiveness = this.passiveLiveness;
      return "SdkParamsDto(documentsByCountries=" + documentsByCountries + ", tinCountryInfo=" + tinCountryInfo + ", eKycConfig=" + eKycConfig
            + ", passiveLiveness=" + passiveLiveness + ")";
   }
}
