/*
 * Returns the single shared ApplicantReviewDtoSerializer for ApplicantReviewDto through
 * serializer().
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.KSerializer;

public final class ApplicantReviewDtoCompanion {
   public final KSerializer serializer() {
      return ApplicantReviewDtoSerializer.INSTANCE;
   }
}
