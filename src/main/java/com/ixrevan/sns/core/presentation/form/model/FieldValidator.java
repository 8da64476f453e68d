/*
 * Decides whether a form field's current value is acceptable and supplies the helpers that check
 * needs. isValid branches on the model's concrete type. It reads values or item lists through the
 * FormActionListener and takes required flags, options and rule types from the field's spec. File
 * lists go through isListFieldValid, and phone fields also read a country-code value from a
 * sub-field made by buildCountryCodeField. errorMessage maps a FieldError to a DocTypeResolver
 * message, and toFieldId turns a model into a FieldId key; every member is static and keeps no
 * state.
 */
package com.ixrevan.sns.core.presentation.form.model;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormValueHelper;
import com.ixrevan.sns.internal.core.presentation.form.DocTypeResolver;
import com.ixrevan.sns.internal.core.presentation.form.FieldId;
import com.ixrevan.sns.internal.core.presentation.form.model.ActionFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.BoolFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.CalendarFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.CountryFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.DateTimeItem;
import com.ixrevan.sns.internal.core.presentation.form.model.DividerFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FieldError;
import com.ixrevan.sns.internal.core.presentation.form.model.FileItem;
import com.ixrevan.sns.internal.core.presentation.form.model.FileFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.HiddenItem;
import com.ixrevan.sns.internal.core.presentation.form.model.IndentItem;
import com.ixrevan.sns.internal.core.presentation.form.model.SectionItem;
import com.ixrevan.sns.internal.core.presentation.form.model.CompromisedContinuation;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.MultipleCountryFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.MultiselectFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneFieldValidator;
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneSubFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.RadioGroupFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.TextAreaFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.SubtitleItem;
import com.ixrevan.sns.internal.core.presentation.form.model.DescriptionItem;
import com.ixrevan.sns.internal.core.presentation.form.model.TextFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.TitleFieldModel;
import com.ixrevan.sns.internal.core.presentation.util.ValidationUtils;
import com.ixrevan.sns.internal.core.presentation.widget.autocompletePhone.util.PhoneAutocompleteUtils;
import com.ixrevan.sns.internal.features.data.model.common.CountRule;
import com.ixrevan.sns.internal.features.data.model.common.FieldRule;
import com.ixrevan.sns.internal.features.data.model.common.FieldRuleCompanion;
import com.ixrevan.sns.internal.features.data.model.common.ScaledRule;
import com.ixrevan.sns.internal.features.data.model.common.ValueRule;
import com.ixrevan.sns.internal.features.data.model.common.remote.PhoneNumberHelperCompanion;
import com.ixrevan.sns.internal.features.data.model.common.remote.RuleBounds;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantOptionResponse;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldSpec;

import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Holds only static members; being abstract, it cannot be instantiated.
 */
public abstract class FieldValidator {
    /**
     * Returns false at the first failing check for the model's type, otherwise true. Titles,
     * subtitles, dividers, descriptions, indents, sections, hidden items, actions, phone
     * sub-fields and CompromisedContinuation always pass. Any other FormFieldModel subtype throws
     * NoWhenBranchMatchedException, so a new model type must get a branch here.
     */
    public static final boolean isValid(FormFieldModel formFieldModel, FormActionListener formActionListener) {
        String value;
        // A typed date that isn't one is not valid, required or not.
        if ((formFieldModel instanceof CalendarFieldModel || formFieldModel instanceof DateTimeItem) && !FormValueHelper.isDate(formFieldModel, formActionListener.getValue(formFieldModel))) {
            return false;
        }
        // These six types share one check: the value is valid when PhoneFieldValidator.validate
        // returns no FieldError for it against the spec. Calendar and date-time values reach this
        // only after passing the date check above.
        if (formFieldModel instanceof TextFieldModel ? true : formFieldModel instanceof TextAreaFieldModel ? true : formFieldModel instanceof BoolFieldModel ? true : formFieldModel instanceof CalendarFieldModel ? true : formFieldModel instanceof DateTimeItem ? true : formFieldModel instanceof CountryFieldModel) {
            return PhoneFieldValidator.validate(formFieldModel.getSpec(), formActionListener.getValue(formFieldModel)) == null;
        } else if (formFieldModel instanceof MultipleCountryFieldModel) {
            Collection<?> items = formActionListener.getItems(formFieldModel);
            // A null item list counts as empty, so a required multi-country field with no items
            // fails, while an optional one passes even when empty.
            boolean z = items == null || items.isEmpty();
            if (Intrinsics.areEqual(((MultipleCountryFieldModel) formFieldModel).spec.required, Boolean.TRUE) && z) {
                return false;
            }
            return true;
        } else {
            if (formFieldModel instanceof SelectionFieldModel) {
                SelectionFieldModel selectionFieldModel = (SelectionFieldModel) formFieldModel;
                FieldSpec spec = selectionFieldModel.spec;
                String value2 = formActionListener.getValue(formFieldModel);
                List<ApplicantOptionResponse> options = selectionFieldModel.spec.options;
                // Missing options become an empty list, which switches off the membership check
                // below and leaves only the required test.
                if (options == null) {
                    options = CollectionsKt.emptyList();
                }
                FieldError error = null;
                // The required test uses isBlank, so a value of only spaces counts as missing: a
                // required field holding "  " gets REQUIRED and returns false.
                if (Intrinsics.areEqual(spec.required, Boolean.TRUE) && (value2 == null || StringsKt.isBlank(value2))) {
                    error = FieldError.REQUIRED;
                } else if (!options.isEmpty() && value2 != null && !StringsKt.isBlank(value2)) {
                    // A filled value must match one of the offered options
                    boolean matchesOption = false;
                    for (ApplicantOptionResponse option : options) {
                        if (Intrinsics.areEqual(option.value, value2)) {
                            matchesOption = true;
                            break;
                        }
                    }
                    if (!matchesOption) {
                        error = FieldError.NOT_VALID;
                    }
                }
                return error == null;
            }
            if (formFieldModel instanceof PhoneFieldModel) {
                PhoneFieldModel phoneFieldModel = (PhoneFieldModel) formFieldModel;
                // The country code is stored under a separate sub-field, so a fresh sub-field
                // model is built on each call to look its value up.
                String value3 = formActionListener.getValue(buildCountryCodeField(phoneFieldModel));
                String value4 = formActionListener.getValue(formFieldModel);
                if (value4 == null) {
                    value = "";
                } else {
                    value = value4;
                }
                // The country code and the local number, with a null number taken as empty, are
                // joined into one string that the validator and both blank tests use.
                String buildPhoneNumber = PhoneNumberHelperCompanion.buildPhoneNumber(value3, value);
                FieldError phoneError = PhoneFieldValidator.validate(phoneFieldModel.spec, buildPhoneNumber);
                // Without a validation error the number is still rejected unless the input is accepted or empty
                boolean hasError = phoneError != null || !(PhoneAutocompleteUtils.isAutocompleteInput(value) || StringsKt.isBlank(buildPhoneNumber));
                // Trace: when required and both parts are empty, the number is blank and the
                // result is false. When optional, a blank number with no validator error gives no
                // error and is valid. A non-blank number the validator accepts is still invalid
                // unless isAutocompleteInput accepts the raw local value.
                return !(Intrinsics.areEqual(phoneFieldModel.spec.required, Boolean.TRUE) && StringsKt.isBlank(buildPhoneNumber)) && !hasError;
            } else if (formFieldModel instanceof RadioGroupFieldModel) {
                String value5 = formActionListener.getValue(formFieldModel);
                // Unlike the selection branch, this tests only for empty, not blank, so a value of
                // spaces satisfies a required radio group.
                boolean z2 = value5 == null || value5.length() == 0;
                if (Intrinsics.areEqual(((RadioGroupFieldModel) formFieldModel).spec.required, Boolean.TRUE) && z2) {
                    return false;
                }
            } else if (formFieldModel instanceof MultiselectFieldModel) {
                Collection<?> items2 = formActionListener.getItems(formFieldModel);
                boolean z3 = items2 == null || items2.isEmpty();
                if (Intrinsics.areEqual(((MultiselectFieldModel) formFieldModel).spec.required, Boolean.TRUE) && z3) {
                    return false;
                }
            } else if (formFieldModel instanceof FileItem) {
                FileItem fileItem = (FileItem) formFieldModel;
                String value6 = formActionListener.getValue(fileItem);
                // Only null counts as missing here, so an empty string passes the required test. A
                // non-null error on the item fails it whatever the value.
                if (Intrinsics.areEqual(fileItem.spec.required, Boolean.TRUE) && value6 == null) {
                    return false;
                }
                if (fileItem.error != null) {
                    return false;
                }
            } else if (formFieldModel instanceof FileFieldModel) {
                FileFieldModel listFieldModel = (FileFieldModel) formFieldModel;
                // Passes only when the count rule holds and the model has no errors; a null errors
                // collection counts as none.
                if (isListFieldValid(listFieldModel, formActionListener)) {
                    Collection<?> errors = listFieldModel.errors;
                    if (errors == null || errors.isEmpty()) {
                        return true;
                    }
                }
                return false;
            } else {
                if (!(formFieldModel instanceof TitleFieldModel ? true : formFieldModel instanceof PhoneSubFieldModel ? true : formFieldModel instanceof SubtitleItem ? true : formFieldModel instanceof DividerFieldModel ? true : formFieldModel instanceof DescriptionItem ? true : formFieldModel instanceof IndentItem ? true : formFieldModel instanceof SectionItem ? true : formFieldModel instanceof HiddenItem ? true : formFieldModel instanceof ActionFieldModel ? true : formFieldModel instanceof CompromisedContinuation)) {
                    throw new NoWhenBranchMatchedException();
                }
            }
            return true;
        }
    }

    /**
     * Checks how many items a file list has against the rule that FieldRuleCompanion derives from
     * the spec type. A null item list is treated as empty.
     */
    public static final boolean isListFieldValid(FileFieldModel listFieldModel, FormActionListener formActionListener) {
        List<?> list = formActionListener.getItems(listFieldModel);
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        boolean isEmpty = list.isEmpty();
        Boolean required = listFieldModel.spec.required;
        boolean z;
        // The count rule applies to required lists and to filled lists whose rule demands a positive minimum
        if (Intrinsics.areEqual(required, Boolean.TRUE)) {
            z = true;
        } else if (!isEmpty) {
            FieldRule fieldRule = FieldRuleCompanion.fromType(listFieldModel.spec.type);
            // The double minimum is cast to int before the comparison. A minimum of 0.5 becomes 0
            // and does not bring an optional filled list under the rule, while 1.0 does.
            boolean hasMinCount = fieldRule instanceof CountRule && (int) ((CountRule) fieldRule).bounds.min > 0;
            boolean hasMinValue = fieldRule instanceof ValueRule && ((ValueRule) fieldRule).min > 0.0;
            z = hasMinCount || hasMinValue;
        } else {
            z = false;
        }
        // The rule is checked against the item count as a decimal string; three items give "3".
        String valueOf = String.valueOf(list.size());
        FieldSpec spec = listFieldModel.spec;
        FieldRule fromType = FieldRuleCompanion.fromType(spec.type);
        // For required lists a ScaledRule is replaced by a CountRule running from 1 to the scaled
        // maximum. With a maximum of 5 and no items, "0" is checked against 1 to 5.
        if (fromType instanceof ScaledRule && Intrinsics.areEqual(listFieldModel.spec.required, Boolean.TRUE)) {
            fromType = new CountRule(new RuleBounds(1.0, ((ScaledRule) fromType).max));
        }
        // When the rule does not apply (the list is optional and empty, or optional with no
        // positive minimum), the list is valid without calling ValidationUtils.
        return !z || ValidationUtils.check(fromType, valueOf);
    }

    /**
     * Returns the resolver's required or invalid message, or null when no resolver is given; any
     * other FieldError throws NoWhenBranchMatchedException.
     */
    public static final String errorMessage(FieldError fieldError, DocTypeResolver docTypeResolver) {
        switch (fieldError) {
            case REQUIRED:
                if (docTypeResolver != null) {
                    return docTypeResolver.requiredMessage;
                }
                return null;
            case NOT_VALID:
                if (docTypeResolver != null) {
                    return docTypeResolver.invalidMessage;
                }
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds the key from the model's name and spec id, taking null as empty for each, so two
     * models missing both give the same ("", "") pair.
     */
    public static final FieldId toFieldId(FormFieldModel formFieldModel) {
        String name = formFieldModel.getName();
        if (name == null) {
            name = "";
        }
        String id = formFieldModel.getSpec().id;
        return new FieldId(name, id != null ? id : "");
    }

    /**
     * Creates a new text sub-field model that is not required. Its spec id is the phone spec id
     * plus ".countryCode", so "phone" gives "phone.countryCode", and its second argument is
     * "internal." plus the phone model's id.
     */
    public static final PhoneSubFieldModel buildCountryCodeField(PhoneFieldModel phoneFieldModel) {
        return new PhoneSubFieldModel(new FieldSpec(phoneFieldModel.spec.id + ".countryCode", null, null, "text", Boolean.FALSE, null, null, null, null), "internal." + phoneFieldModel.getId());
    }

    /**
     * Built the same way as buildCountryCodeField; only the ".countryPhoneCode" suffix of the spec
     * id differs.
     */
    public static final PhoneSubFieldModel buildCountryPhoneField(PhoneFieldModel phoneFieldModel) {
        return new PhoneSubFieldModel(new FieldSpec(phoneFieldModel.spec.id + ".countryPhoneCode", null, null, "text", Boolean.FALSE, null, null, null, null), "internal." + phoneFieldModel.getId());
    }
}
