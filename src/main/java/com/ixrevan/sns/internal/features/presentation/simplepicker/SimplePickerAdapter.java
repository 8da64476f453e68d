/*
 * Shows a list of SimplePickerItem rows in a RecyclerView and narrows it by text. The constructor
 * submits the full list, and SimplePickerFilter later submits subsets of that same list.
 * SimplePickerDiffCallback decides which rows changed between lists. Each row is a
 * SimplePickerViewHolder that holds the click callback and passes the tapped item back to it.
 */
package com.ixrevan.sns.internal.features.presentation.simplepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.databinding.SnsSimplePickerItemBinding;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SimplePickerAdapter extends ListAdapter implements Filterable {
    public final List items;
    public final Function1 onItemClick;
    public final SimplePickerFilter filter;

    public SimplePickerAdapter(List items, Function1 onItemClick) {
        super(new SimplePickerDiffCallback());
        this.items = items;
        this.onItemClick = onItemClick;
        this.filter = new SimplePickerFilter(this);

        // Submitting here shows every item before any filtering runs.
        this.submitList(items);
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SimplePickerViewHolder) holder).bind((SimplePickerItem) this.getItem(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int holderType = SimplePickerViewHolder.VIEW_TYPE;
        Function1 onItemClick = this.onItemClick;
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sns_simple_picker_item, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        SNSSubtitle2TextView textView = (SNSSubtitle2TextView) view;
        // The layout's root is the text view itself, so the same view serves as both root and
        // label in the binding.
        SnsSimplePickerItemBinding binding = new SnsSimplePickerItemBinding(textView, textView);
        return new SimplePickerViewHolder(binding, onItemClick);
    }
}
