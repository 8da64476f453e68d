/*
 * Lists the content rows. Each row is a new SNSSubtitle2TextView showing the item's text, and a
 * tap passes that item to onItemClick. createDiffCallback compares two lists by text for DiffUtil.
 * Filling items and notifying the adapter is left to the caller.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdItem

/** The content list's rows; [groupPositions] keeps the positions of each group's rows. */
internal class SumsubIdItemsAdapter(private val onItemClick: (SumsubIdItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val groupPositions = HashMap<String, ArrayList<Int>>()
    @JvmField val items = ArrayList<SumsubIdItem>()

    fun createDiffCallback(old: List<SumsubIdItem>, new: List<SumsubIdItem>) = object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        // Two rows count as the same item exactly when their texts are equal, so rows with equal
        // text are matched to each other.
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition].text == new[newPosition].text
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = areItemsTheSame(oldPosition, newPosition)
    }

    override fun getItemCount() = items.size

    /**
     * No layout is inflated, and the view type is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(SNSSubtitle2TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.text
        // The listener is set again on every bind, so a recycled view reports the item it
        // currently shows.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
