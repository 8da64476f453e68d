package com.ixrevan.sns.internal.core.common

import android.util.Base64

/** The phrase as a header carries it: its UTF-8 bytes in Base64, as headers take ASCII only. */
fun String.encodePhrase(): String = Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
