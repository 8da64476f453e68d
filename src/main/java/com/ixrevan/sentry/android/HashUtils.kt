package com.ixrevan.sentry.android

object HashUtils {

    /** One data-class hash step for a Boolean field: (acc + hash(b)) * multiplier. */
    @JvmStatic
    fun combine(value: Boolean, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier
}
