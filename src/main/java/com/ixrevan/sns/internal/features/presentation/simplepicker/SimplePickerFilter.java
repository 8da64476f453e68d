/*
 * Narrows the adapter's list by a text query using Android's Filter. performFiltering builds the
 * matching sublist off the UI thread, and publishResults hands it to the adapter's submitList on
 * the UI thread. Each query is matched against the adapter's full items list, not against the rows
 * currently shown.
 */
package com.ixrevan.sns.internal.features.presentation.simplepicker;

import kotlin.text.StringsKt;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SimplePickerFilter extends Filter {
    public final SimplePickerAdapter adapter;

    public SimplePickerFilter(SimplePickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        // Trimming means a query made only of spaces counts as empty and restores the full list.
        CharSequence query = constraint != null ? StringsKt.trim(constraint) : null;
        List<SimplePickerItem> filterList;

        if (query == null || query.length() == 0) {
            // Если фильтр пустой, возвращаем полный список
            filterList = adapter.items;
        } else {
            // Фильтрация на строке
            filterList = new ArrayList<>();
            Iterable<SimplePickerItem> items = adapter.items;

            for (SimplePickerItem item : items) {
                // Case-insensitive substring match on the label: a query of " ca " becomes "ca"
                // and keeps both "Canada" and "Africa".
                if (StringsKt.contains(item.label, query, true)) {
                    filterList.add(item);
                }
            }
        }

        FilterResults results = new FilterResults();
        results.values = filterList;
        results.count = filterList.size();

        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // Null results, or values that are not a List, fall back to CollectionsKt.emptyList() before submitting.
        List<SimplePickerItem> newList = results != null && results.values instanceof List
                ? (List<SimplePickerItem>) results.values
                : null;

        if (newList == null) {
            newList = CollectionsKt.emptyList();
        }

        adapter.submitList(newList);
    }
}
