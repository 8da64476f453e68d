package com.ixrevan.sns.internal.features.presentation.country.picker;


import androidx.recyclerview.widget.DiffUtil;

import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

/**
 * Diff callback for the country list: items are the same when their codes match,
 * and their contents are the same when the whole items are equal.
 */
public final class CountryDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        return kotlin.jvm.internal.Intrinsics.areEqual((CountryItem) obj, (CountryItem) obj2);
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        // Only the code identifies a row, so a renamed country keeps its row and just has its
        // contents rebound.
        return kotlin.jvm.internal.Intrinsics.areEqual(((CountryItem) obj).code, ((CountryItem) obj2).code);
    }
}
