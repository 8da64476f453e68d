/*
 * List adapter for the country picker. It keeps the full country list, sorted by locale-aware name
 * when asked, and shows a filtered view of it through CountryFilter. Each list it submits goes
 * through sortSelectedFirst, so preselected countries come first. The current selection lives in
 * the selected set. ItemClickFunction replaces that set on each click and mirrors it into
 * selectedFlow, and onBindViewHolder reads it to check each row's box. exposedSelectedFlow is the
 * same flow object as selectedFlow.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSCheckBox;
import com.ixrevan.sns.core.widget.SNSFlagView;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.databinding.SnsCountriesListMultiselectItemBinding;
import com.ixrevan.sns.internal.core.common.SdkHolder;
import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;


public final class CountryAdapter extends ListAdapter implements Filterable {

    /**
     * Passed to every view holder to show or hide its checkbox. It also decides whether the
     * initial set is used as the preselected block.
     */
    public final boolean multiSelect;

    /**
     * Uses the SDK locale so the name order follows that locale's rules. It is only used when the
     * constructor is asked to sort.
     */
    public final Collator collator;

    public final CountryFilter filter;

    /**
     * The full list, kept as given or sorted. The filter always searches this list, not the list
     * currently shown.
     */
    public final List items;

    /**
     * Items moved to the top of every submitted list. In single-select mode this is empty, so the
     * order is left as it is.
     */
    public final Set preselected;

    /**
     * The current selection. A click replaces it with a new set rather than changing it in place.
     */
    public Set selected;

    public final kotlinx.coroutines.flow.MutableStateFlow<Set<CountryItem>> selectedFlow;

    public final kotlinx.coroutines.flow.MutableStateFlow<Set<CountryItem>> exposedSelectedFlow;

    /**
     * z asks for sorting by name and z10 turns on multi-select. set is the initial selection and,
     * only in multi-select, also the preselected block.
     */
    public CountryAdapter(List list, Set set, boolean z, boolean z10) {
        super(new CountryDiffCallback());
        this.multiSelect = z10;
        this.collator = Collator.getInstance(SdkHolder.getLocale());
        Comparator comparator = (Comparator<CountryItem>) (first, second) -> compareByName(this, first, second);
        this.filter = new CountryFilter(this);
        if (z) {
            // Example: names Chile, Austria, Brazil are stored as Austria, Brazil, Chile.
            list = kotlin.collections.CollectionsKt.sortedWith(list, comparator);
        }
        this.items = list;
        this.preselected = z10 ? set : kotlin.collections.SetsKt.emptySet();
        this.selected = set;
        this.selectedFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(set);
        this.exposedSelectedFlow = this.selectedFlow;
        // The first list shown already has preselected items on top, in the same way as later
        // filter results.
        submitList(sortSelectedFirst(list));
    }

    /**
     * Compares only names through the locale collator; codes play no part in the order.
     */
    public static final int compareByName(CountryAdapter countryAdapter, CountryItem countryItem, CountryItem countryItem2) {
        return countryAdapter.collator.compare(countryItem.name, countryItem2.name);
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) viewHolder;
        CountryItem countryItem = (CountryItem) getItem(i);
        // The checked state is looked up from the current selection on every bind, so rebinding a
        // row shows later clicks.
        countryViewHolder.bind(countryItem, this.selected.contains(countryItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int stable = CountryViewHolder.$stable;
        ItemClickFunction itemClickFunction = new ItemClickFunction(this);
        boolean multiSelect = this.multiSelect;
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.sns_countries_list_multiselect_item, viewGroup, false);
        // missingId always holds the ID of the view being looked up, so the exception below names
        // the first required child that is absent.
        int missingId = android.R.id.icon;
        SNSFlagView icon = (SNSFlagView) androidx.viewbinding.ViewBindings.findChildViewById(view, android.R.id.icon);
        if (icon != null) {
            missingId = R.id.sns_checkbox;
            SNSCheckBox checkBox = (SNSCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (checkBox != null) {
                missingId = android.R.id.text1;
                SNSSubtitle2TextView text = (SNSSubtitle2TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, android.R.id.text1);
                if (text != null) {
                    SnsCountriesListMultiselectItemBinding binding = new SnsCountriesListMultiselectItemBinding((ConstraintLayout) view,
                            icon, checkBox, text);
                    return new CountryViewHolder(binding, itemClickFunction, multiSelect);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Fails fast with the resource name of the missing view instead of building a partial
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Moves the preselected countries to the top, keeping the order inside both groups. */
    public final List sortSelectedFirst(List list) {
        // Example: list [A, B, C, D] with preselected {C} gives [C, A, B, D]. With an empty
        // preselected set, the same list instance is returned.
        if (!this.preselected.isEmpty()) {
            kotlin.Pair pair = new kotlin.Pair(new ArrayList(), new ArrayList());
            for (Object obj : list) {
                (this.preselected.contains((CountryItem) obj) ? (List) pair.getFirst() : (List) pair.getSecond()).add(obj);
            }
            return kotlin.collections.CollectionsKt.plus((List) pair.getFirst(), (List) pair.getSecond());
        }
        return list;
    }
}
