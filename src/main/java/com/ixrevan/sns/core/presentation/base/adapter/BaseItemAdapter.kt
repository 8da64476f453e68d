package com.ixrevan.sns.core.presentation.base.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose updates are diffed: setting [items] dispatches only what changed. */
abstract class BaseItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var items: List<Any> = emptyList()

    abstract fun makeDiffCallback(oldItems: ArrayList<Any>, newItems: List<Any>): DiffUtil.Callback

    fun setItems(newItems: List<Any>) {
        val old = ArrayList(items)
        items = newItems.toList()
        DiffUtil.calculateDiff(makeDiffCallback(old, items)).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size
}

/** A holder that binds one item of a [BaseItemAdapter]. */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: Any, position: Int)
}
