/*
 * Immutable triple of a title, a placeholder and a selected CountryItem, compared, hashed and
 * printed field by field. Any field may be null: equals treats two nulls as equal, hashCode counts
 * a null as 0, and toString prints it as null.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

public final class IssuerCountry {
    public final CharSequence title;
    public final CharSequence placeholder;
    public final CountryItem selectedCountry;

    public IssuerCountry(CharSequence title, CharSequence placeholder, CountryItem selectedCountry) {
        this.title = title;
        this.placeholder = placeholder;
        this.selectedCountry = selectedCountry;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IssuerCountry)) {
            return false;
        }
        IssuerCountry issuerCountry = (IssuerCountry) obj;
        // areEqual checks for null and then calls equals, so CharSequence fields match only when
        // their own equals agrees; a String never equals a non-String CharSequence with the same
        // characters.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.title, issuerCountry.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.placeholder, issuerCountry.placeholder) && kotlin.jvm.internal.Intrinsics.areEqual(this.selectedCountry, issuerCountry.selectedCountry);
    }

    @Override
    public final int hashCode() {
        CharSequence title = this.title;
        // The hash is (title*31 + placeholder)*31 + selectedCountry. With hashes 1, 2 and 3 this
        // gives (31+2)*31+3 = 1026, and with all three fields null it gives 0.
        int titleHash = (title == null ? 0 : title.hashCode()) * 31;
        CharSequence placeholder = this.placeholder;
        int placeholderHash = (titleHash + (placeholder == null ? 0 : placeholder.hashCode())) * 31;
        CountryItem selectedCountry = this.selectedCountry;
        return placeholderHash + (selectedCountry != null ? selectedCountry.hashCode() : 0);
    }

    @Override
    public final String toString() {
        CharSequence title = this.title;
        CharSequence placeholder = this.placeholder;
        CountryItem selectedCountry = this.selectedCountry;
        StringBuilder sb = new StringBuilder();
        sb.append("IssuerCountry(title=");
        // The Object cast selects append(Object), which prints a null title as null.
        sb.append((Object) title);
        sb.append(", placeholder=");
        sb.append((Object) placeholder);
        sb.append(", selectedCountry=");
        sb.append(selectedCountry);
        sb.append(")");
        return sb.toString();
    }
}
