package com.ixrevan.sns.internal.core.presentation.common

import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.LiveData

/**
 * Looks a view of the screen up by id once and keeps it until [clear] (the view is destroyed).
 */
internal class ScreenViewHolder<T : View>(@IdRes private val id: Int, private val root: () -> View?) : Clearable {
    private var cached: T? = null

    val view: T? get() = cached ?: root()?.findViewById<T>(id)?.also { cached = it }

    override fun clear() {
        cached = null
    }

    operator fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T? = view
}

/** A source of states a screen part observes. */
internal interface StateProvider<T> {
    val state: LiveData<T>
}
