package com.ixrevan.sns.internal.features.data.model.geo

/** A location as it is sent to the backend: the JSON body, encrypted payload inside. */
class EncodedLocation(val bytes: ByteArray)
