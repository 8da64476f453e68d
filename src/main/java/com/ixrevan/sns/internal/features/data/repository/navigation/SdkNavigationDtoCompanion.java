/*
 * Returns the shared SdkNavigationDtoSerializer for SdkNavigationDto through serializer().
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.KSerializer;

public final class SdkNavigationDtoCompanion {
   public final KSerializer serializer() {
      return SdkNavigationDtoSerializer.INSTANCE;
   }
}
