package com.ixrevan.sns.internal.features.presentation.sumsubid.ui

import android.webkit.WebViewClient

/** Keeps the profile's pages in the screen's web view. */
internal class SumsubIdWebViewClient : WebViewClient()
