package com.ixrevan.sns.internal.core.common

/** The SDK's host activity as views see it: the intro opens its links through it. */
interface ActivityHolder
