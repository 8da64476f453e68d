/*
 * Returns the shared SdkStepDtoSerializer used to encode and decode SdkStepDto.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.KSerializer;

public final class SdkStepDtoCompanion {
   public final KSerializer serializer() {
      return SdkStepDtoSerializer.INSTANCE;
   }
}
