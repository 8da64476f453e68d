package com.ixrevan.sns.internal.features.domain.geo

/** The backend's answer to a location: an address, violations, an unknown location or a failure. */
interface AddressLookupResult

/** The outcome of checking a location, with the address as form items. */
interface LocationResult
