package com.ixrevan.sns.internal.features.domain.appdata

/** A request for app data that may wait for the live socket first. */
typealias AppDataRequest<T> = suspend () -> T
