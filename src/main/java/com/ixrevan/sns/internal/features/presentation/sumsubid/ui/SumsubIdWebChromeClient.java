/*
 * Handles two kinds of web view events for the holder. A request to open a new window has its link
 * target forwarded to the state's onLinkClick and then to the holder's eventHandler. For page
 * permission requests, a camera request is kept in the holder as a weak reference while
 * dataProvider is invoked, and a cancel runs callbackProvider and clears that reference.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import android.os.Message;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixrevan.sns.internal.features.presentation.sumsubid.SidenessResolver;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdLogger;
import com.ixrevan.sns.internal.features.presentation.sumsubid.WebState;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

import kotlin.collections.ArraysKt;

public final class SumsubIdWebChromeClient extends WebChromeClient {
    public final SumsubIdBinder holder;
    public final WebState viewModel;




    public SumsubIdWebChromeClient(SumsubIdBinder holder, WebState viewModel) {
        this.holder = holder;
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (view != null){
            // The hit test describes what was last touched; its extra holds the link URL when
            // there is one, and with no URL nothing is forwarded.
            WebView.HitTestResult result = view.getHitTestResult();
            if (result != null) {
                String linkUrl = result.getExtra();
                if (linkUrl != null) {
                    SidenessResolver eventHandler = this.holder.eventHandler;
                    Function1 linkClickCallback = this.viewModel.onLinkClick;
                    eventHandler.invoke(linkClickCallback.invoke(linkUrl));
                }
            }
        }
        // Returning false tells WebView that no new window was created, so resultMsg is never
        // sent.
        return false;
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        String[] resources = request.getResources();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Got permission request from web view: ");
        stringBuilder.append(resources != null ? ArraysKt.toList(resources) : null);
        String message = stringBuilder.toString();
        SumsubIdLogger.log(message);
        // Only video capture is held for later; any request without it is denied immediately.
        if (ArraysKt.contains(request.getResources(), "android.webkit.resource.VIDEO_CAPTURE")) {
            // The weak reference lets the request be collected if nothing else keeps it.
            this.holder.pendingPermissionRequest = new WeakReference<>(request);
            this.holder.dataProvider.invoke();
        } else {
            request.deny();
        }

    }

    @Override
    public final void onPermissionRequestCanceled(PermissionRequest request) {
        String[] resources = request.getResources();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Permission request was canceled: ");
        stringBuilder.append(resources != null ? ArraysKt.toList(resources) : null);
        String message = stringBuilder.toString();
        SumsubIdLogger.log(message);
        this.holder.callbackProvider.invoke();
        // Cleared after callbackProvider runs, so the canceled request is no longer held.
        this.holder.pendingPermissionRequest = null;
    }
}
