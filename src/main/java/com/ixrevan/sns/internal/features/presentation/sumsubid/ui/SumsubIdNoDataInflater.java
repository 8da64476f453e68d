/*
 * Inflates the no-data state layout into a given parent and returns its binding with a subtitle
 * and a title. It acts as a two-argument Kotlin function reference to the binding's inflate
 * method, shared through INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSH1TextView;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.databinding.SnsSumsubidStateNodataBinding;

import kotlin.jvm.functions.Function2;

public final class SumsubIdNoDataInflater extends FunctionReferenceImpl implements Function2 {
    public static final SumsubIdNoDataInflater INSTANCE = new SumsubIdNoDataInflater();

    public SumsubIdNoDataInflater() {
        super(2, SnsSumsubidStateNodataBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;)Lcom/ixrevan/sns/databinding/SnsSumsubidStateNodataBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflaterObject, Object parentObject) {
        LayoutInflater inflater = (LayoutInflater) inflaterObject;
        ViewGroup parent = (ViewGroup) parentObject;
        // A null parent fails at once with the message "parent", because the layout attaches to
        // it.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            inflater.inflate(R.layout.sns_sumsubid_state_nodata, parent);
            int id = R.id.sns_subtitle;
            SNSSubtitle2TextView subtitle = (SNSSubtitle2TextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (subtitle != null) {
                // id is reassigned only after sns_subtitle is found, so the error names
                // sns_subtitle when that view is missing and sns_title otherwise.
                id = R.id.sns_title;
                SNSH1TextView title = (SNSH1TextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                if (title != null) {
                    return new SnsSumsubidStateNodataBinding(parent, subtitle, title);
                }
            }

            // getResourceName returns the full "package:type/entry" name of the missing ID.
            String errorMessage = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorMessage));
        }
    }
}
