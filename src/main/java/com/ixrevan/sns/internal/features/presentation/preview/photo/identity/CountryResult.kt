package com.ixrevan.sns.internal.features.presentation.preview.photo.identity

import com.ixrevan.sns.internal.features.domain.CountryResultData

/** A step that takes the countries chosen for its document. */
internal interface CountryResult {
    fun onCountryResult(result: CountryResultData)
}
