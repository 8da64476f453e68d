/*
 * Returns the shared SdkParamsDtoSerializer that encodes and decodes SdkParamsDto.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.KSerializer;

public final class SdkParamsDtoCompanion {
   public final KSerializer serializer() {
      return SdkParamsDtoSerializer.INSTANCE;
   }
}
