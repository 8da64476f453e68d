/*
 * Maps an ekyc scope state to an ExternalBrowser value that holds the two texts and the flag given
 * here, plus the view model's sns_ekyc_external_browser string.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

class ExternalBrowserState(
    private val firstText: String,
    private val secondText: String,
    private val flag: Boolean,
    private val viewModel: EkycPreviewViewModel
) {

    suspend operator fun invoke(scope: EkycScopeState): ExternalBrowser = ExternalBrowser(
        firstText,
        secondText,
        flag,
        viewModel.getString("sns_ekyc_external_browser")
    )
}
