/*
 * Holds a country's dial code and phone masks and can be parcelled. Only dialCode and masks go
 * into the parcel, so a copy read back gets an empty name through the two-argument constructor.
 * equals and hashCode also ignore name, so that copy still equals the original. applyMask fills a
 * mask with the digits of typed text.
 */
package com.ixrevan.sns.internal.features.data.model.common.remote;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

/**
 * A country's dial code (such as "+44") and its phone masks, where # stands for a digit.
 */
public final class CountryCodeInfo implements Parcelable {

    public static final Parcelable.Creator<CountryCodeInfo> CREATOR = new Parcelable.Creator<CountryCodeInfo>() {
        @Override
        public CountryCodeInfo createFromParcel(Parcel parcel) {
            // Reads the fields in the same order writeToParcel writes them: dial code first, then
            // the mask list.
            return new CountryCodeInfo(parcel.readString(), parcel.createStringArrayList());
        }

        @Override
        public CountryCodeInfo[] newArray(int size) {
            return new CountryCodeInfo[size];
        }
    };

    public final String dialCode;
    public final List<String> masks;

    /** The country's name, as the phone field lists it; not parcelled. */
    public final String name;

    public CountryCodeInfo(String dialCode, List<String> masks) {
        this("", dialCode, masks);
    }

    public CountryCodeInfo(String name, String dialCode, List<String> masks) {
        this.name = name;
        this.dialCode = dialCode;
        this.masks = masks;
    }

    /** Puts the digits of text into the '#' places of pattern; stops where the digits run out. */
    public static String applyMask(String pattern, String text) {
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray()) if (Character.isDigit(c)) digits.append(c);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (char c : pattern.toCharArray()) {
            // Non-digits in the text are dropped, and the output stops once the digits run out.
            // For example, pattern "+# (###) ###" with text "12a34" gives digits "1234" and
            // returns "+1 (234". Text with no digits returns "".
            if (next == digits.length()) break;
            out.append(c == '#' ? digits.charAt(next++) : c);
        }
        return out.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dialCode);
        dest.writeStringList(masks);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CountryCodeInfo && Objects.equals(dialCode, ((CountryCodeInfo) other).dialCode)
                && Objects.equals(masks, ((CountryCodeInfo) other).masks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dialCode, masks);
    }
}
