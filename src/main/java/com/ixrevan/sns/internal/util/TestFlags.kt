package com.ixrevan.sns.internal.util

import kotlinx.coroutines.flow.MutableStateFlow

/** Switches for UI tests of the host app: a placeholder keeps changing texts (countdowns) fixed. */
object TestFlags {
    val isPlaceholderEnabled = MutableStateFlow(false)
}
