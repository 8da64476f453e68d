/*
 * Reads the applicant's stored value for one form field type. Names, TIN, birth data, citizenship
 * and address parts come from applicant.info(), while email and phone come straight from the
 * applicant. The document-related types look up their own key in the first document map of the
 * info. Each branch compares the type with a singleton using null-safe equality and returns at
 * once. The result is null when the info, the document list or the first document is missing, or
 * when the type matches no branch.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.features.data.model.common.Applicant;
import com.ixrevan.sns.internal.features.data.model.common.ApplicantInfo;
import com.ixrevan.sns.internal.features.data.model.common.BirthCountryType;
import com.ixrevan.sns.internal.features.data.model.common.BirthStateType;
import com.ixrevan.sns.internal.features.data.model.common.CitizenshipType;
import com.ixrevan.sns.internal.features.data.model.common.CityType;
import com.ixrevan.sns.internal.features.data.model.common.DocCityType;
import com.ixrevan.sns.internal.features.data.model.common.DocCountryType;
import com.ixrevan.sns.internal.features.data.model.common.DocDateType;
import com.ixrevan.sns.internal.features.data.model.common.DocNumberType;
import com.ixrevan.sns.internal.features.data.model.common.DocOtherType;
import com.ixrevan.sns.internal.features.data.model.common.DocStateType;
import com.ixrevan.sns.internal.features.data.model.common.EmailType;
import com.ixrevan.sns.internal.features.data.model.common.FieldType;
import com.ixrevan.sns.internal.features.data.model.common.FirstNameType;
import com.ixrevan.sns.internal.features.data.model.common.LastNameType;
import com.ixrevan.sns.internal.features.data.model.common.MiddleNameType;
import com.ixrevan.sns.internal.features.data.model.common.PhoneType;
import com.ixrevan.sns.internal.features.data.model.common.PostalCodeType;
import com.ixrevan.sns.internal.features.data.model.common.StateType;
import com.ixrevan.sns.internal.features.data.model.common.StreetType;
import com.ixrevan.sns.internal.features.data.model.common.TinType;
import com.ixrevan.sns.internal.features.data.model.common.AddressType;

import java.util.List;
import java.util.Map;

public abstract class FieldValueResolver {
    /**
     * The order of the branches does not matter, because each type matches at most one singleton
     * and every branch returns straight away.
     */
    public static final String getFieldValue(Applicant applicant, FieldType fieldType) {
        String str = null;
        if (kotlin.jvm.internal.Intrinsics.areEqual(fieldType, FirstNameType.INSTANCE)) {
            // When there is no info, str stays null, so the method returns null rather than
            // failing.
            ApplicantInfo info = applicant.info();
            if (info != null) {
                str = info.firstName;
            }
            return str;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(fieldType, MiddleNameType.INSTANCE)) {
            ApplicantInfo info2 = applicant.info();
            if (info2 != null) {
                str = info2.middleName;
            }
            return str;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(fieldType, LastNameType.INSTANCE)) {
            ApplicantInfo info3 = applicant.info();
            if (info3 != null) {
                str = info3.lastName;
            }
            return str;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(fieldType, TinType.INSTANCE)) {
            ApplicantInfo info4 = applicant.info();
            if (info4 != null) {
                str = info4.tin;
            }
            return str;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(fieldType, EmailType.INSTANCE)) {
            // Email and phone are read without going through info(), so they can be returned even
            // when info is null.
            return applicant.email();
        } else {
            if (kotlin.jvm.internal.Intrinsics.areEqual(fieldType, BirthCountryType.INSTANCE)) {
                ApplicantInfo info5 = applicant.info();
                if (info5 != null) {
                    str = info5.birthCountry;
                }
                return str;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(fieldType, BirthStateType.INSTANCE)) {
                ApplicantInfo info6 = applicant.info();
                if (info6 != null) {
                    str = info6.birthState;
                }
                return str;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(fieldType, CitizenshipType.INSTANCE)) {
                ApplicantInfo info7 = applicant.info();
                if (info7 != null) {
                    str = info7.citizenship;
                }
                return str;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(fieldType, StreetType.INSTANCE)) {
                ApplicantInfo info8 = applicant.info();
                if (info8 != null) {
                    str = info8.street;
                }
                return str;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(fieldType, CityType.INSTANCE)) {
                ApplicantInfo info9 = applicant.info();
                if (info9 != null) {
                    str = info9.city;
                }
                return str;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(fieldType, PostalCodeType.INSTANCE)) {
                ApplicantInfo info10 = applicant.info();
                if (info10 != null) {
                    str = info10.postalCode;
                }
                return str;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(fieldType, StateType.INSTANCE)) {
                ApplicantInfo info11 = applicant.info();
                if (info11 != null) {
                    str = info11.state;
                }
                return str;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(fieldType, PhoneType.INSTANCE)) {
                // Like email, phone comes directly from the applicant and skips the info null
                // check.
                return applicant.phone();
            } else {
                // document fields are read from the first document by the field key
                if (kotlin.jvm.internal.Intrinsics.areEqual(fieldType, DocNumberType.INSTANCE) ||
                        kotlin.jvm.internal.Intrinsics.areEqual(fieldType, DocDateType.INSTANCE) ||
                        kotlin.jvm.internal.Intrinsics.areEqual(fieldType, DocCountryType.INSTANCE) ||
                        kotlin.jvm.internal.Intrinsics.areEqual(fieldType, AddressType.INSTANCE) ||
                        kotlin.jvm.internal.Intrinsics.areEqual(fieldType, DocStateType.INSTANCE) ||
                        kotlin.jvm.internal.Intrinsics.areEqual(fieldType, DocCityType.INSTANCE) ||
                        kotlin.jvm.internal.Intrinsics.areEqual(fieldType, DocOtherType.INSTANCE)) {
                    ApplicantInfo info12 = applicant.info();
                    if (info12 != null) {
                        List documents = info12.documents;
                        if (documents != null) {
                            // Only the first document is consulted. An empty list gives null here,
                            // and the method then returns null.
                            Map map = (Map) kotlin.collections.CollectionsKt.firstOrNull(documents);
                            if (map != null) {
                                // A document map with no entry for this key also produces null.
                                str = (String) map.get(fieldType.key());
                            }
                            return str;
                        }
                    }
                    // This is reached when info or its document list is null.
                    return null;
                } else {
                    // Any field type not listed above, including a null fieldType, has no stored
                    // value and gives null.
                    return null;
                }
            }
        }
    }
}
