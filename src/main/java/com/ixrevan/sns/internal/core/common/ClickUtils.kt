package com.ixrevan.sns.internal.core.common

import android.view.View

object ClickUtils {
    /** A click on [view] runs [action]. */
    @JvmStatic
    fun setOnClick(action: () -> Unit, view: View) = view.setOnClickListener { action() }
}

/** A click on this view runs [action]. */
fun View.setOnClick(action: () -> Unit) = ClickUtils.setOnClick(action, this)
