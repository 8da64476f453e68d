package com.ixrevan.sns.internal.features.data.model.common

/** A text of the config's localization (country names and the config's own texts), null where it has none. */
fun resolveCountryString(key: String, strings: Map<String, String>?): String? = strings?.get(key)
