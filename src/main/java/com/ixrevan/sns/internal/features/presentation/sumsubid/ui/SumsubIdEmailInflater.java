/*
 * Inflates the email-entry state layout into a given parent and returns its binding with the input
 * layout, its edit text, the subtitle and the title. It acts as a two-argument Kotlin function
 * reference to the binding's inflate method. invoke attaches the views, finds the four children in
 * order, and names the first missing one in its error.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSH1TextView;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.core.widget.SNSTextInputEditText;
import com.ixrevan.sns.core.widget.SNSTextInputLayout;
import com.ixrevan.sns.databinding.SnsSumsubidStateEmailBinding;

import kotlin.jvm.functions.Function2;

public final class SumsubIdEmailInflater extends FunctionReferenceImpl implements Function2 {
    public static final SumsubIdEmailInflater INSTANCE = new SumsubIdEmailInflater();

    public SumsubIdEmailInflater() {
        // The owner, name and signature describe the referenced inflate method to Kotlin's
        // function-reference machinery.
        super(2, SnsSumsubidStateEmailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;)Lcom/ixrevan/sns/databinding/SnsSumsubidStateEmailBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflaterObject, Object parentObject) {
        LayoutInflater inflater = (LayoutInflater) inflaterObject;
        ViewGroup parent = (ViewGroup) parentObject;
        // The views are attached to parent, so a null parent is rejected with the message
        // "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            inflater.inflate(R.layout.sns_sumsubid_state_email, parent);
            int id = R.id.sns_email;
            SNSTextInputLayout email = (SNSTextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (email != null) {
                // Reassigning id before each lookup keeps the failing ID available for the error
                // below; with sns_email present but sns_email_id absent, the message names
                // sns_email_id.
                id = R.id.sns_email_id;
                SNSTextInputEditText emailId = (SNSTextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                if (emailId != null) {
                    id = R.id.sns_subtitle;
                    SNSSubtitle2TextView subtitle = (SNSSubtitle2TextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                    if (subtitle != null) {
                        id = R.id.sns_title;
                        SNSH1TextView title = (SNSH1TextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                        if (title != null) {
                            return new SnsSumsubidStateEmailBinding(parent, email, emailId, subtitle, title);
                        }
                    }
                }
            }

            String errorMessage = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorMessage));
        }
    }
}
