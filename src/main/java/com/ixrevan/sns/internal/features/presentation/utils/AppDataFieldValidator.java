/*
 * Checks each data item of a form against the current field values and collects at most one
 * localized FieldError per item. For each item the checks run in a fixed order, and the first one
 * that fails sets the error and skips the rest. The order is: the local TIN check; skipping items
 * whose id is in the excluded set; a check of id fields against their paired country; whether the
 * address state is present; whether the birth state is present; and finally the generic per-item
 * check in SimulationConfigDto.getErrorMessage. The value map, keyed by field key, is read
 * throughout, and the result is null when no item fails.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.core.common.TinValidator;
import com.ixrevan.sns.internal.core.common.ValidationResult;
import com.ixrevan.sns.internal.features.data.model.common.AddressType;
import com.ixrevan.sns.internal.features.data.model.common.AppDataSettings;
import com.ixrevan.sns.internal.features.data.model.common.BirthCountryType;
import com.ixrevan.sns.internal.features.data.model.common.BirthStateType;
import com.ixrevan.sns.internal.features.data.model.common.CountryType;
import com.ixrevan.sns.internal.features.data.model.common.DataItem;
import com.ixrevan.sns.internal.features.data.model.common.ExcludedType;
import com.ixrevan.sns.internal.features.data.model.common.FieldItem;
import com.ixrevan.sns.internal.features.data.model.common.FieldType;
import com.ixrevan.sns.internal.features.data.model.common.ItemIdField;
import com.ixrevan.sns.internal.features.data.model.common.ItemIdType;
import com.ixrevan.sns.internal.features.data.model.common.TinType;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;
import com.ixrevan.sns.internal.features.domain.appdata.AppDataConfig;
import com.ixrevan.sns.internal.features.domain.appdata.FieldError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AppDataFieldValidator {
    /**
     * The list holds DataItem objects, the map holds the entered strings keyed by field key, and
     * the set holds ids to skip. Only the country-based state checks read statesEnabled and
     * appDataConfig, and validationFlag is only passed on to the generic check.
     */
    public static final List collectFieldErrors(List list,
                                                LocalizedStrings localizedStrings,
                                                TinValidator tinValidator,
                                                AppDataConfig appDataConfig,
                                                boolean statesEnabled,
                                                Boolean validationFlag,
                                                Map map,
                                                Set set) {
        List errors = new ArrayList<>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            DataItem item = (DataItem) it.next();
            FieldError fieldError = null;
            // These flags start false for every item, so a result from one item never carries over
            // to the next.
            boolean isTinMalformed = false;
            boolean contains = false;
            boolean isMalformed = false;
            boolean isStateMissing = false;
            boolean isBirthStateMissing = false;
            // TIN is validated locally only when a validation country is provided
            if (item instanceof FieldItem tinItem && kotlin.jvm.internal.Intrinsics.areEqual(tinItem.type, TinType.INSTANCE)) {
                String tinCountry = (String) map.get("msdk_local_tin_validation_country");
                if (tinCountry != null) {
                    String tin = (String) map.get("tin");
                    if (tin == null) {
                        tin = "";
                    }
                    // An optional TIN left empty is not validated at all. For example, tin "" on a
                    // non-required item is skipped, while a required item is always sent to the
                    // validator.
                    if ((tinItem.required || tin.length() > 0)
                            && kotlin.jvm.internal.Intrinsics.areEqual(tinValidator.validate(tin, tinCountry), ValidationResult.INVALID)) {
                        isTinMalformed = true;
                    }
                }
            }
            // This check runs before the excluded-id lookup, so the id set does not exempt a
            // malformed TIN.
            if (isTinMalformed) {
                String malformedMessage = localizedStrings.get("sns_data_error_fieldIsMalformed");
                fieldError = new FieldError(item, malformedMessage);
            } else {
                // fields whose id is in the set are not validated
                if (item instanceof FieldItem idItem) {
                    // Only ItemIdType and ItemIdField types carry an id, so any other field type
                    // is never skipped here.
                    FieldType type = idItem.type;
                    if (type instanceof ItemIdType) {
                        contains = set.contains(((ItemIdType) type).id);
                    } else if (type instanceof ItemIdField) {
                        contains = set.contains(((ItemIdField) type).id);
                    }
                }
                if (!contains) {
                    if (item instanceof FieldItem fieldItem) {
                        if (fieldItem.type instanceof ItemIdField) {
                            // The country code for an id field is read under the key of an
                            // ItemIdType with the same id. If that country has no value, the id is
                            // not checked.
                            String countryCode = (String) map.get(new ItemIdType(((ItemIdField) fieldItem.type).id).key);
                            if (countryCode != null) {
                                String rawValue = (String) map.get(((ItemIdField) fieldItem.type).key);
                                String fieldValue = rawValue == null ? "" : rawValue;
                                boolean required = fieldItem.required;
                                // The same rule as for the TIN applies: an empty optional value
                                // passes, otherwise the validator runs with the paired country.
                                if ((required ||
                                        fieldValue.length() > 0) &&
                                        kotlin.jvm.internal.Intrinsics.areEqual(tinValidator.validate(fieldValue, countryCode),
                                                ValidationResult.INVALID)) {
                                    isMalformed = true;
                                }
                            }
                        }
                    }
                    if (isMalformed) {
                        String malformedMessage = localizedStrings.get("sns_data_error_fieldIsMalformed");
                        fieldError = new FieldError(item, malformedMessage);
                    } else {
                        if (item instanceof FieldItem fieldItem) {
                            if (kotlin.jvm.internal.Intrinsics.areEqual(fieldItem.type, AddressType.INSTANCE)) {
                                Object countryItem = null;
                                // The first CountryType field in the list decides the fallback
                                // rule below. When there is none, countryField is null and an
                                // optional address needs no state unless the country is USA.
                                for (Object candidate : list) {
                                    if (candidate instanceof FieldItem
                                            && kotlin.jvm.internal.Intrinsics.areEqual(((FieldItem) candidate).type, CountryType.INSTANCE)) {
                                        countryItem = candidate;
                                        break;
                                    }
                                }
                                FieldItem countryField = countryItem instanceof FieldItem ? (FieldItem) countryItem : null;
                                String country = (String) map.get("country");
                                // The state stays required when the address field is required or
                                // when the country equals "USA" ignoring case. For example, "usa"
                                // with an optional address still requires a state.
                                boolean stateRequired = true;
                                if (!fieldItem.required &&
                                        (country == null || !kotlin.text.StringsKt.equals(country, "USA", true))) {
                                    stateRequired = false;
                                    // a required country with known states makes the state required
                                    if (countryField != null && countryField.required && statesEnabled) {
                                        AppDataSettings settings;
                                        Map countryStates;
                                        Map states;
                                        if (appDataConfig != null && (settings = appDataConfig.settings) != null
                                                && (countryStates = settings.countryStates) != null
                                                && (states = (Map) countryStates.get(country)) != null) {
                                            // When this lookup succeeds, the state is required
                                            // exactly when the configured map for this country is
                                            // non-empty. If the config, settings, country map or
                                            // entry is missing, stateRequired stays false.
                                            stateRequired = !states.isEmpty();
                                        }
                                    }
                                }
                                String state = (String) map.get("state");
                                // An empty string counts as missing just like null. The error is
                                // attached to the address item, not to a separate state item.
                                if (stateRequired &&
                                        (state == null || state.length() == 0)) {
                                    isStateMissing = true;
                                }
                            }
                        }
                        if (isStateMissing) {
                            String requiredMessage = localizedStrings.get("sns_data_error_fieldIsRequired");
                            fieldError = new FieldError(item, requiredMessage);
                        } else {
                            if (item instanceof FieldItem fieldItem) {
                                if (kotlin.jvm.internal.Intrinsics.areEqual(fieldItem.type, BirthStateType.INSTANCE)) {
                                    Object birthCountryItem = null;
                                    // This mirrors the address rule, using the BirthCountryType
                                    // field, the "countryOfBirth" value and the "stateOfBirth"
                                    // value.
                                    for (Object candidate : list) {
                                        if (candidate instanceof FieldItem
                                                && kotlin.jvm.internal.Intrinsics.areEqual(((FieldItem) candidate).type, BirthCountryType.INSTANCE)) {
                                            birthCountryItem = candidate;
                                            break;
                                        }
                                    }
                                    FieldItem birthCountryField = birthCountryItem instanceof FieldItem ? (FieldItem) birthCountryItem : null;
                                    String birthCountry = (String) map.get("countryOfBirth");
                                    boolean birthStateRequired = true;
                                    if (!fieldItem.required &&
                                            (birthCountry == null ||
                                                    !kotlin.text.StringsKt.equals(birthCountry, "USA", true))) {
                                        birthStateRequired = false;
                                        if (birthCountryField != null && birthCountryField.required && statesEnabled) {
                                            AppDataSettings settings;
                                            Map countryStates;
                                            Map states;
                                            if (appDataConfig != null && (settings = appDataConfig.settings) != null
                                                    && (countryStates = settings.countryStates) != null
                                                    && (states = (Map) countryStates.get(birthCountry)) != null) {
                                                birthStateRequired = !states.isEmpty();
                                            }
                                        }
                                    }
                                    String birthState = (String) map.get("stateOfBirth");
                                    if (birthStateRequired &&
                                            (birthState == null || birthState.length() == 0)) {
                                        isBirthStateMissing = true;
                                    }
                                }
                            }
                            if (isBirthStateMissing) {
                                String requiredMessage = localizedStrings.get("sns_data_error_fieldIsRequired");
                                fieldError = new FieldError(item, requiredMessage);
                            } else if (!(item instanceof FieldItem excludedItem) || !(excludedItem.type instanceof ExcludedType)) {
                                String value = (String) map.get(item.key());
                                // A value that is missing from the map is checked as an empty
                                // string, so required-field rules still apply.
                                if (value == null) {
                                    value = "";
                                }
                                String errorMessage = SimulationConfigDto.getErrorMessage(item, value, localizedStrings, validationFlag);
                                if (errorMessage != null) {
                                    fieldError = new FieldError(item, errorMessage);
                                }
                            }
                        }
                    }
                }
            }
            if (fieldError != null) {
                errors.add(fieldError);
            }
        }
        // An empty result becomes null, so callers test for null rather than for an empty list.
        List apiErrors = kotlin.collections.CollectionsKt.toList(errors);
        if (apiErrors.isEmpty()) {
            apiErrors = null;
        }
        return apiErrors;
    }
}
