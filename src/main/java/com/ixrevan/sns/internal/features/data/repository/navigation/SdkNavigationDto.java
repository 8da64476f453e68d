/*
 * Holds the three optional navigation flags from the server response, each null when absent. Its
 * serializer builds it from a presence mask, and the mapper reads it.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class SdkNavigationDto {
   /**
    * Entry point to the serializer, reached as SdkNavigationDto.Companion.serializer().
    */
   public static final SdkNavigationDtoCompanion Companion = new SdkNavigationDtoCompanion();
   public final Boolean canGoBack;
   public final Boolean canGoForward;
   public final Boolean canSkip;

   // Each bit of mask tells whether the matching field was present in the decoded input.
   public SdkNavigationDto(int mask, Boolean canGoBack, Boolean canGoForward, Boolean canSkip) {
      // Example: mask 5 (binary 101) keeps canGoBack and canSkip and leaves canGoForward null,
      // whatever value was passed for it.
      if ((mask & 1) == 0) {
         this.canGoBack = null;
      } else {
         this.canGoBack = canGoBack;
      }

      if ((mask & 2) == 0) {
         this.canGoForward = null;
      } else {
         this.canGoForward = canGoForward;
      }

      if ((mask & 4) == 0) {
         this.canSkip = null;
         // Returning here only skips the final assignment, since every field is already set on
         // this path.
         return;
      }

      this.canSkip = canSkip;
   }

   /**
    * Gives the same result as the masked constructor with mask 0.
    */
   public SdkNavigationDto() {
      this.canGoBack = null;
      this.canGoForward = null;
      this.canSkip = null;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (!(other instanceof SdkNavigationDto)) {
         return false;
      }

      SdkNavigationDto that = (SdkNavigationDto) other;
      if (!Intrinsics.areEqual(this.canGoBack, that.canGoBack)) {
         return false;
      }

      if (!Intrinsics.areEqual(this.canGoForward, that.canGoForward)) {
         return false;
      }

      if (!Intrinsics.areEqual(this.canSkip, that.canSkip)) {
         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      Boolean canGoBack = this.canGoBack;
      // Uses the usual factor-31 combination with null counted as 0. For example, canGoBack true
      // alone gives 1231 * 31 * 31 = 1182991.
      int result = (canGoBack == null ? 0 : canGoBack.hashCode()) * 31;
      Boolean canGoForward = this.canGoForward;
      int result2 = (result + (canGoForward == null ? 0 : canGoForward.hashCode())) * 31;
      Boolean canSkip = this.canSkip;
      return result2 + (canSkip != null ? canSkip.hashCode() : 0);
   }

   @Override
   public final String toString() {
      Boolean canGoBack = this.canGoBack;
      Boolean canGoForward = this.canGoForward;
      Boolean canSkip = this.canSkip;
      return "SdkNavigationDto(canGoBack=" + canGoBack + ", canGoForward=" + canGoForward + ", canSkip=" + canSkip + ")";
   }
}
