/*
 * Camera action carrying a CountryItem that may be null. Two actions compare equal when their
 * countries are equal, both null included.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnCountrySelected extends CameraAction {

    @Nullable
    public final CountryItem country;

    /**
     * Null is accepted, so whatever handles this action has to allow for a missing country.
     */
    public OnCountrySelected(@Nullable CountryItem countryItem) {
        this.country = countryItem;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnCountrySelected)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.country, ((OnCountrySelected) obj).country)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        CountryItem countryItem = this.country;
        // A null country hashes as 0, matching equals, which treats two null countries as equal.
        if (countryItem == null) {
            return 0;
        }
        return countryItem.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "OnCountrySelected(country=" + this.country + ")";
    }
}
