/*
 * Builds phone strings made only of digits. `getDialCode` looks up a country in a map and keeps
 * only the digits of its dial code. `getFormattedDialCode` uses that lookup for the model's
 * selected country and adds a "+" in front. `getFormattedPhone` strips every non-digit from the
 * phone view's text and adds a "+" in front.
 */
package com.ixrevan.sns.core.presentation.form.viewutils;

import kotlin.text.StringsKt;

import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataPhoneFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneFieldModel;
import com.ixrevan.sns.internal.features.data.model.common.remote.CountryCodeInfo;

import java.util.Map;

public abstract class PhoneUtils {
    /**
     * Returns null for a null key, an unknown country, a null dial code, or a dial code with no
     * digits. For example, a dial code of "+1-684" gives "1684". `map` is used without a null
     * check.
     */
    public static final String getDialCode(final String str, final Map<String, CountryCodeInfo> map) {
        CharSequence charSequence;
        if (str == null) {
            return null;
        }
        final CountryCodeInfo countryCodeInfo = map.get(str);
        if (countryCodeInfo != null) {
            charSequence = countryCodeInfo.dialCode;
        } else {
            charSequence = null;
        }
        if (charSequence == null) {
            return null;
        }
        final StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < charSequence.length(); ++index) {
            final char char1 = charSequence.charAt(index);
            // `Character.isDigit` also accepts non-ASCII Unicode digits, not just 0–9.
            if (Character.isDigit(char1)) {
                stringBuilder.append(char1);
            }
        }
        final String string = stringBuilder.toString();
        String s;
        // `string` holds only digits, so it is blank only when it is empty. That case becomes
        // null.
        if (!StringsKt.isBlank(string)) {
            s = string;
        } else {
            s = null;
        }
        return s;
    }

    public static final String getFormattedPhone(final SNSApplicantDataPhoneFieldView snsApplicantDataPhoneFieldView) {
        final String unformattedNumber = snsApplicantDataPhoneFieldView.getValue();
        final StringBuilder stringBuilder = new StringBuilder();
        // Only digits are kept. "(555) 123-45" becomes "+55512345".
        for (int i = 0; i < unformattedNumber.length(); ++i) {
            final char char1 = unformattedNumber.charAt(i);
            if (Character.isDigit(char1)) {
                stringBuilder.append(char1);
            }
        }
        final String string = stringBuilder.toString();
        String s;
        if (string.length() > 0) {
            s = "+" + string;
        } else {
            // Text with no digits gives an empty string, not null. This differs from the dial-code
            // methods, which return null.
            s = "";
        }
        return s;
    }

    /** Returns the "+"-prefixed dial code of the model's selected country, or null. */
    public static final String getFormattedDialCode(final PhoneFieldModel model) {
        final String country = model.country;
        // A null or blank country returns before the map lookup.
        if (country == null || StringsKt.isBlank(country)) {
            return null;
        }
        final String dialCode = getDialCode(country, model.countries);
        if (dialCode == null) {
            return null;
        }
        return "+" + dialCode;
    }
}
