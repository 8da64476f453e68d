/*
 * Tells ListAdapter how to compare SimplePickerItem rows whenever a new list is submitted.
 */
package com.ixrevan.sns.internal.features.presentation.simplepicker;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

public final class SimplePickerDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        SimplePickerItem a = (SimplePickerItem) oldItem;
        SimplePickerItem b = (SimplePickerItem) newItem;
        // Identity is the id alone, so an item with id "a" whose label changes from "X" to "Y"
        // counts as the same row and is updated in place.
        return Intrinsics.areEqual(a.id, b.id);
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        SimplePickerItem a = (SimplePickerItem) oldItem;
        SimplePickerItem b = (SimplePickerItem) newItem;
        // Full equality compares both id and label, so that rename is reported as changed content.
        return Intrinsics.areEqual(a, b);
    }
}
