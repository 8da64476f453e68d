package com.ixrevan.sns.internal.core.common

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/** Typed reads of Parcelable values from bundles on every API level; [default] when absent. */
object BundleUtils {

    @JvmStatic
    fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, cls: Class<T>, default: T?): T? =
        (if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(key, cls)
        else @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>(key)?.let { cls.cast(it) }) ?: default

    /** As above, read with the app's class loader. */
    @JvmStatic
    fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, cls: Class<T>, context: Context): T? {
        bundle.classLoader = context.classLoader
        return getParcelableCompat(bundle, key, cls, null)
    }

    @JvmStatic
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String, cls: Class<T>, default: T?): T? =
        getParcelableCompat(bundle, key, cls, default)

    @JvmStatic
    fun <T : Parcelable> get(bundle: Bundle, key: String, cls: Class<T>, default: T?): T? =
        getParcelableCompat(bundle, key, cls, default)
}

/** [BundleUtils.getParcelableCompat] on this bundle. */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, cls: Class<T>, default: T?): T? =
    BundleUtils.getParcelableCompat(this, key, cls, default)
