/*
 * Inflates the documents state layout into a given parent and returns its binding, which holds the
 * RecyclerView list and the caption text. It acts as a two-argument Kotlin function reference to
 * the binding's inflate method, shared through one INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSCaptionTextView;
import com.ixrevan.sns.databinding.SnsSumsubidStateDocumentsBinding;

import kotlin.jvm.functions.Function2;

public final class SumsubIdDocumentsInflater extends FunctionReferenceImpl implements Function2 {
    public static final SumsubIdDocumentsInflater INSTANCE = new SumsubIdDocumentsInflater();

    public SumsubIdDocumentsInflater() {
        super(2, SnsSumsubidStateDocumentsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;)Lcom/ixrevan/sns/databinding/SnsSumsubidStateDocumentsBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflaterObject, Object parentObject) {
        LayoutInflater inflater = (LayoutInflater) inflaterObject;
        ViewGroup parent = (ViewGroup) parentObject;
        // A null parent fails with the message "parent", since the views are attached to it and it
        // becomes the binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            inflater.inflate(R.layout.sns_sumsubid_state_documents, parent);
            int id = R.id.sns_list;
            RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (list != null) {
                // id tracks the lookup in progress, so a failure reports the first missing view:
                // sns_list if the list is absent, otherwise sns_text.
                id = R.id.sns_text;
                SNSCaptionTextView text = (SNSCaptionTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                if (text != null) {
                    return new SnsSumsubidStateDocumentsBinding(parent, list, text);
                }
            }

            String errorMessage = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorMessage));
        }
    }
}
