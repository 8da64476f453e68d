/*
 * Spaces list rows by giving each row but the first a top offset.
 */
package com.ixrevan.sns.core.presentation.base.adapter.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts [spacing] px between a list's rows. */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and NO_POSITION (-1, a row being removed) get no offset.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = spacing
    }
}
