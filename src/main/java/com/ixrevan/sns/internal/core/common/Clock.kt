package com.ixrevan.sns.internal.core.common

/** A source of the current time, handed to the parts that throttle by it. */
interface TimeProvider

/** The system clock. */
class Clock : TimeProvider
