/*
 * Helpers for TIN entries in a form. addTinFields adds a start and end marker pair for one entry.
 * findTinIndexes finds the first remote field of TIN type and returns the positions of its options
 * that have both a value and a title. When there is no such field, when the field is hidden, or
 * when it has no options list, findTinIndexes returns S_2.e().
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import com.ixrevan.sns.internal.features.data.model.common.FieldType;
import com.ixrevan.sns.internal.features.data.model.common.FieldTypeCompanion;
import com.ixrevan.sns.internal.features.data.model.common.FormField;
import com.ixrevan.sns.internal.features.data.model.common.TinFieldTypes;
import com.ixrevan.sns.internal.features.data.model.common.TinSectionEnd;
import com.ixrevan.sns.internal.features.data.model.common.TinSectionStart;
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteFieldOptions;
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteFieldValue;
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteFormField;
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import o9.S_2;

public final class TinFormUtils {
    public static void addTinFields(List formFields, int tinIndex, Integer insertPosition) {
        // Both markers carry the same index so that the pair brackets one entry.
        FormField tinSectionStart = new FormField(new TinSectionStart(tinIndex), true, null, null, 508);
        FormField tinSectionEnd = new FormField(new TinSectionEnd(tinIndex), true, null, null, 508);
        // Insertion happens only at a position strictly inside the list; null, 0, negative values
        // and values at or past the size append at the end. For a list of 5 and position 2, the
        // start goes to 2 and the end to 3, directly after it.
        if (insertPosition != null && insertPosition.intValue() > 0 && insertPosition.intValue() < formFields.size()) {
            formFields.add(insertPosition.intValue(), tinSectionStart);
            formFields.add(insertPosition.intValue() + 1, tinSectionEnd);
            return;
        }
        formFields.add(tinSectionStart);
        formFields.add(tinSectionEnd);
    }

    public static Set findTinIndexes(List formFields) {
        Iterator iterator = formFields.iterator();
        Object found;
        String type;
        // Scans until the first field whose type passes the E9.s_2.b check against
        // TinFieldTypes.TIN. Running off the end leaves found null.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            RemoteFormField field = (RemoteFormField) found;
            FieldTypeCompanion companion = FieldType.Companion;
            type = field.type;
            companion.getClass();
        } while (!E9.s_2.b(FieldTypeCompanion.fromValue(type), TinFieldTypes.TIN));
        RemoteFormField tinField = (RemoteFormField) found;
        if (tinField == null) {
            return S_2.e();
        }
        // A hidden field yields S_2.e() even when it has filled options.
        if (!tinField.visible) {
            return S_2.e();
        }
        RemoteFieldValue value = tinField.value;
        RemoteFieldOptions fieldOptions;
        // Only a RemoteFieldOptions value has options; any other value falls through to the final
        // return.
        if (value instanceof RemoteFieldOptions) {
            fieldOptions = (RemoteFieldOptions) value;
        } else {
            fieldOptions = null;
        }
        if (fieldOptions != null) {
            Iterable options = fieldOptions.options;
            if (options != null) {
                // Indexes of the options that have both parts filled in
                ArrayList indexes = new ArrayList<>();
                // index counts every option, filled or not, so the results are positions in the
                // full list. For options filled, empty, filled, the result holds 0 and 2.
                int index = 0;
                for (Object item : options) {
                    int next = index + 1;
                    if (index < 0) {
                        o9.p_2.v();
                    }
                    RemoteOption option = (RemoteOption) item;
                    Integer filledIndex;
                    // Only null is rejected, so an option with an empty string still counts.
                    if (option.value != null && option.title != null) {
                        filledIndex = index;
                    } else {
                        filledIndex = null;
                    }
                    if (filledIndex != null) {
                        indexes.add(filledIndex);
                    }
                    index = next;
                }
                // The collected positions go through o9.y_2.U0 to produce the returned Set.
                return o9.y_2.U0(indexes);
            }
        }
        return S_2.e();
    }
}
