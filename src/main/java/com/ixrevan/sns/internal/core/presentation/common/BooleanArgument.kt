package com.ixrevan.sns.internal.core.presentation.common

/** A flag a screen part keeps in its screen's arguments under [key], so it survives recreation. */
internal class BooleanArgument(@JvmField val key: String, private val default: Boolean) {
    fun get(node: ScreenLifecycleNode): Boolean =
        node.screen.arguments?.getBoolean(node.argumentKey(key), default) ?: default
}
