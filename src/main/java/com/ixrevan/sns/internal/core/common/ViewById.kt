package com.ixrevan.sns.internal.core.common

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A view of the fragment's view by its id, looked up on each read; null while there is no view. */
class ViewById<T : View>(@IdRes private val id: Int) : ReadOnlyProperty<Fragment, T?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = thisRef.view?.findViewById(id)
}

/** Shows [text], or hides the view while there is none. */
fun TextView.bindText(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Drops the view's constraint on [side] (a ConstraintSet side, such as BOTTOM) in its ConstraintLayout. */
fun View.clearConstraints(side: Int) {
    val layout = parent as? ConstraintLayout ?: return
    ConstraintSet().apply { clone(layout); clear(id, side); applyTo(layout) }
}
