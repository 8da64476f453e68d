/*
 * WebViewClient for the eKYC instructions page. It forwards link taps to the view model together
 * with the instructions' base URL, but only while the fragment's bottom sheet is expanded.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class InstructionsWebViewClient extends WebViewClient {
    public final EkycFragment fragment;
    public final InstructionsSource source;

    public InstructionsWebViewClient(EkycFragment ekycFragment, InstructionsSource instructionsSource) {
        this.fragment = ekycFragment;
        this.source = instructionsSource;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        BottomSheetBehavior sheetBehavior;
        Uri url;
        // The behavior is read on every navigation, so links act only in the sheet's state at that
        // moment.
        sheetBehavior = this.fragment.sheetBehavior;
        // Links are only handled while the sheet is expanded
        if (sheetBehavior != null && sheetBehavior.getState() == 3) {
            if (webResourceRequest == null || (url = webResourceRequest.getUrl()) == null) {
                // Returning false lets the WebView load the URL itself. The same happens when the
                // sheet is not expanded or its behavior is null.
                return false;
            }
            // The view model decides whether the URL is consumed; its boolean goes straight back
            // to the WebView.
            return ((EkycPreviewViewModel) this.fragment.getViewModel()).handleUrl(this.source.baseUrl, url);
        }
        return false;
    }
}
