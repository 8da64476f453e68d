package com.ixrevan.sns.internal.log

/** The tag a class's log lines go under: its simple name. */
object LogTag {
    @JvmStatic
    fun getTag(owner: Any): String = owner.javaClass.simpleName
}
