package com.ixrevan.sns.internal.core.presentation.common

import android.view.View
import kotlin.reflect.KProperty

/** A screen's view as a delegated property: null while the screen has no view. */
internal class ViewDelegate(private val holder: ScreenViewHolder<View>) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): View? = holder.view
}

/** The state a controller publishes for its part of the screen. */
internal interface ControllerState
