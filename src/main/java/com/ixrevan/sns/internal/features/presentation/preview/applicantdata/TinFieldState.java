/*
 * Holds a FormField with its index, a set of values and the localized strings, plus a mutable
 * hasChanges flag. Its static helpers build the remove and add FormActions for TIN entries, both
 * tagged appdata.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import com.ixrevan.sns.core.data.listener.SNSIconHandler;
import com.ixrevan.sns.internal.core.presentation.form.model.FormAction;
import com.ixrevan.sns.internal.core.presentation.form.model.FormActionPayload;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;
import com.ixrevan.sns.internal.features.data.model.common.FormField;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

import java.util.Set;

public final class TinFieldState {
    /**
     * The only mutable field; the others are fixed in the constructor.
     */
    public boolean hasChanges;
    public final LocalizedStrings strings;
    public final FormField field;
    public final int index;
    public final Set values;

    public TinFieldState(LocalizedStrings strings, FormField field, int index, Set values) {
        this.strings = strings;
        this.field = field;
        this.index = index;
        this.values = values;
    }

    /**
     * The payload carries the index as a String under remove_tin, which tells a handler which
     * entry to drop. For index 2 and prefix p, the payload value is "2" and the id is
     * p_delete_tin_action. The action uses the bin icon and the DANGEROUS type.
     */
    public static FormAction createRemoveAction(int index, String prefix, LocalizedStrings strings) {
        return new FormAction("appdata", strings.get("sns_data_tax_information_action_remove"),
                SNSIconHandler.SNSCommonIcons.BIN.getImageName(),
                new FormActionPayload("remove_tin", String.valueOf(index)),
                FormItem.Action.Type.DANGEROUS, prefix + "_delete_tin_action");
    }

    /**
     * The payload value is null because the action points at no index. The action uses the add
     * icon and the NORMAL type, and its id is the prefix followed by _add_tin_action.
     */
    public static FormAction createAddAction(LocalizedStrings strings, String prefix) {
        return new FormAction("appdata", strings.get("sns_data_tax_information_action_add"),
                SNSIconHandler.SNSCommonIcons.ADD.getImageName(),
                new FormActionPayload("add_tin", null),
                FormItem.Action.Type.NORMAL, prefix + "_add_tin_action");
    }
}
