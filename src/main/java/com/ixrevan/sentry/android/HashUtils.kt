package com.ixrevan.sentry.android

object HashUtils {

    /** One data-class hash step for a Boolean field: (acc + hash(b)) * multiplier. */
    @JvmStatic
    fun combine(value: Boolean, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    /** The same step for an Int field. */
    @JvmStatic
    fun combine(value: Int, acc: Int, multiplier: Int): Int = (acc + value) * multiplier

    /** The same step for a nullable String field; null hashes to 0. */
    @JvmStatic
    fun addHash(value: String?, acc: Int, multiplier: Int): Int = (acc + (value?.hashCode() ?: 0)) * multiplier
}
