/*
 * Inflates the web view state layout into a given parent and returns its binding, which holds the
 * single WebView. It acts as a two-argument Kotlin function reference to the binding's inflate
 * method, shared through one INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.databinding.SnsSumsubidStateWebviewBinding;

import kotlin.jvm.functions.Function2;

public final class SumsubIdWebViewInflater extends FunctionReferenceImpl implements Function2 {
    public static final SumsubIdWebViewInflater INSTANCE = new SumsubIdWebViewInflater();

    public SumsubIdWebViewInflater() {
        super(2, SnsSumsubidStateWebviewBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;)Lcom/ixrevan/sns/databinding/SnsSumsubidStateWebviewBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflaterObject, Object parentObject) {
        LayoutInflater inflater = (LayoutInflater) inflaterObject;
        ViewGroup parent = (ViewGroup) parentObject;
        // The views are attached to parent, which also becomes the binding's root, so a null
        // parent is rejected with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            inflater.inflate(R.layout.sns_sumsubid_state_webview, parent);
            int id = R.id.sns_webview;
            WebView webview = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (webview != null) {
                return new SnsSumsubidStateWebviewBinding(parent, webview);
            } else {
                // Only sns_webview is required; if it is absent, the message carries its full
                // resource name from getResourceName.
                String errorMessage = parent.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(errorMessage));
            }
        }
    }
}
