package com.ixrevan.sns.internal.features.data.model.geo

/** A location as it is sent to the backend: the JSON body, encrypted payload inside. */
class EncodedLocation(val bytes: ByteArray)

/** A location fix, as the geo view model names it. */
typealias GeoLocation = Location2
