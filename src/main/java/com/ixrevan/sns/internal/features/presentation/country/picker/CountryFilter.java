/*
 * Filter behind the adapter's search. performFiltering matches the trimmed query, ignoring case,
 * against names in the adapter's full list. publishResults submits the matches back to the adapter
 * with preselected countries moved first.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import android.widget.Filter;

import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import java.util.ArrayList;
import java.util.List;

public final class CountryFilter extends Filter {

    public final CountryAdapter adapter;

    public CountryFilter(CountryAdapter countryAdapter) {
        this.adapter = countryAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        List list;
        CharSequence query = charSequence != null ? kotlin.text.StringsKt.trim(charSequence) : null;
        // A null or blank query, for example "  ", returns the full list itself rather than a
        // copy.
        if (query == null || query.length() == 0) {
            list = this.adapter.items;
        } else {
            List items = this.adapter.items;
            list = new ArrayList();
            for (Object obj : items) {
                CountryItem countryItem = (CountryItem) obj;
                // Substring match that ignores case: the query "ger" keeps both Germany and
                // Algeria.
                if (kotlin.text.StringsKt.contains(countryItem.name, query, true)) {
                    list.add(obj);
                }
            }
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = list;
        filterResults.count = list.size();
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        Object obj = filterResults != null ? filterResults.values : null;
        // A null result, or any value that is not a List, shows an empty list.
        List list = obj instanceof List ? (List) obj : null;
        if (list == null) {
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        CountryAdapter countryAdapter = this.adapter;
        countryAdapter.submitList(countryAdapter.sortSelectedFirst(list));
    }
}
