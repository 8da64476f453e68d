/*
 * Tells DiffUtil how two snapshots of form models relate. Two items count as the same entry when
 * both their field id and their section id match. Their contents count as unchanged when the items
 * are equal, and when the old item carries an error, both items first go through
 * FormItemUtils.withError with a null error.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import androidx.recyclerview.widget.DiffUtil;

import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItemUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FormItemDiffCallback extends DiffUtil.Callback {
    public final List oldItems;
    public final List newItems;

    public FormItemDiffCallback(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        FormFieldModel oldItem = (FormFieldModel) this.oldItems.get(oldItemPosition);
        FormFieldModel newItem = (FormFieldModel) this.newItems.get(newItemPosition);
        // Both ids must match, so the same field id under another section is a different entry.
        // Intrinsics.areEqual treats two nulls as equal.
        return Intrinsics.areEqual(oldItem.getField().id, newItem.getField().id) && Intrinsics.areEqual(oldItem.getSectionId(), newItem.getSectionId());
    }

    @Override
    public int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        FormFieldModel oldItem = (FormFieldModel) this.oldItems.get(oldItemPosition);
        FormFieldModel newItem = (FormFieldModel) this.newItems.get(newItemPosition);

        if (oldItem.getError() != null) {
            // Only the old item's error selects this path. When the old item has no error, the two
            // items are compared directly with equals, so the same pair can take different paths
            // depending on which side carries the error.
            return Intrinsics.areEqual(FormItemUtils.withError(oldItem, null), FormItemUtils.withError(newItem, null));
        }
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
