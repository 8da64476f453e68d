package com.ixrevan.sns.internal.core.common

import android.os.Bundle
import android.os.Parcelable

/** [BundleUtils.getParcelableCompat] with the bundle first, as the screens call it. */
fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, cls: Class<T>, default: T?): T? =
    BundleUtils.getParcelableCompat(bundle, key, cls, default)
