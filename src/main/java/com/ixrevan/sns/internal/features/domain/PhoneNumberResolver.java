/*
 * Chooses the phone value to show for an applicant, together with its lock flag. It finds the
 * first document whose type starts with PHONE_VERIFICATION and picks a country from the user
 * country data. It then looks up that country's dial code in the phone masks. A non-blank stored
 * phone is returned with the document's lock flag; otherwise the stored value or the dial code is
 * returned unlocked.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.core.presentation.form.viewutils.PhoneUtils;
import com.ixrevan.sns.internal.features.data.model.common.Applicant;
import com.ixrevan.sns.internal.features.data.model.common.ApplicantDocument;

import java.util.Iterator;
import java.util.Map;

public final class PhoneNumberResolver {

    public static PhoneNumber resolvePhoneNumber(Applicant applicant, CountryResultData countryResultData) {
        String dialCode = null;
        UserCountryResultData userCountryData;
        String country;
        Object next;
        Boolean blocked;
        Iterator it = applicant.getDocumentSet().documents.iterator();
        // The search stops at the first match, and next ends up null when no document qualifies.
        // The prefix match is case-sensitive, because ignoreCase is false.
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (kotlin.text.StringsKt.startsWith(((ApplicantDocument) next).type.value, "PHONE_VERIFICATION", false)) {
                break;
            }
        }
        ApplicantDocument applicantDocument = (ApplicantDocument) next;
        // Country precedence is fixedInfoCountry, then infoCountry, then geoIpCountry.
        // Without user country data the country is null.
        if (countryResultData != null && (userCountryData = countryResultData.userCountryData) != null) {
            country = userCountryData.fixedInfoCountry;
            if (country == null) {
                country = userCountryData.infoCountry;
                if (country == null) {
                    country = userCountryData.geoIpCountry;
                }
            }
        } else {
            country = null;
        }
        // dialCode stays null when there is no country data or no phone masks.
        if (countryResultData != null) {
            Map phoneMasks = countryResultData.phoneMasks;
            if (phoneMasks != null) {
                dialCode = PhoneUtils.getDialCode(country, phoneMasks);
            }
        }
        String phone = applicant.getPhone();
        // A blank but non-null phone, such as a single space, is returned unchanged. The dial code
        // is used only when the phone is null.
        if (phone != null && !kotlin.text.StringsKt.isBlank(phone)) {
            // The result is locked only when a phone document exists and its locked flag is true.
            // A missing document or a null flag both give false.
            boolean isLocked = (applicantDocument == null || (blocked = applicantDocument.locked) == null) ? false : blocked.booleanValue();
            return new PhoneNumber(phone, isLocked);
        }
        // Without a stored phone the dial code of the user's country is offered
        return new PhoneNumber(phone != null ? phone : dialCode, false);
    }
}
