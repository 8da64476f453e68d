package com.ixrevan.sns.internal.core.common

import com.ixrevan.sns.internal.core.analytics.Screen

/** The SDK's host activity as views see it: the intro opens its links through it. */
interface ActivityHolder {
    /** Opens [url] (a link or a downloaded document) from [screen]; [payload] goes with the analytics event. */
    fun openUrl(url: String, flags: Int, idDocSetType: String?, screen: Screen, payload: Map<String, Any?>)
}
