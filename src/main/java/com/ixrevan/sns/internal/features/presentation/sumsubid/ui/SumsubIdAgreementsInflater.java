/*
 * Inflates the agreements screen into a given parent and builds its view binding. It acts as a
 * Kotlin two-argument function reference to the binding's inflate(LayoutInflater, ViewGroup), and
 * callers use the single INSTANCE wherever such a function is expected. invoke attaches the layout
 * to the parent, then looks up each required child in a fixed order. It returns the binding only
 * when every child is found; the first missing child stops the chain and raises an error naming
 * that view's resource.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.view.View;
import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSCheckBox;
import com.ixrevan.sns.core.widget.SNSH1TextView;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.core.widget.SNSTextView;
import com.ixrevan.sns.databinding.SnsSumsubidStateAgreementsBinding;

import kotlin.jvm.functions.Function2;

public final class SumsubIdAgreementsInflater extends FunctionReferenceImpl implements Function2 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final SumsubIdAgreementsInflater INSTANCE = new SumsubIdAgreementsInflater();

    public SumsubIdAgreementsInflater() {
        // Arity 2, the owner class, the name and the JVM signature identify the referenced inflate
        // method to Kotlin's reflection and to function-reference equality.
        super(2, SnsSumsubidStateAgreementsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;)Lcom/ixrevan/sns/databinding/SnsSumsubidStateAgreementsBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflaterObject, Object parentObject) {
        LayoutInflater inflater = (LayoutInflater) inflaterObject;
        ViewGroup parent = (ViewGroup) parentObject;
        // The layout is inflated straight into parent, so there is no standalone root; a null
        // parent cannot be used and fails at once with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The two-argument inflate attaches the views to parent, which is why every lookup
            // below searches parent and the binding's root is parent itself.
            inflater.inflate(R.layout.sns_sumsubid_state_agreements, parent);
            // id is reassigned before each lookup, so when a lookup fails it still holds the ID
            // that was missing, and the error message below reports it.
            int id = R.id.sns_checkbox_user_consent;
            SNSCheckBox checkboxUserConsent = (SNSCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);

            if (checkboxUserConsent != null) {
                id = R.id.sns_checkgroup;
                // checkgroup and divider are looked up only to require that they exist; neither is
                // stored in the returned binding.
                ConstraintLayout checkgroup = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                if (checkgroup != null) {
                    id = R.id.sns_divider;
                    View divider = androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                    if (divider != null) {
                        id = R.id.sns_footer;
                        SNSTextView footer = (SNSTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                        if (footer != null) {
                            id = R.id.sns_subtitle;
                            SNSSubtitle2TextView subtitle = (SNSSubtitle2TextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                            if (subtitle != null) {
                                id = R.id.sns_sumsubid_benefit_icon_instantly;
                                ImageView benefitIconInstantly = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                                if (benefitIconInstantly != null) {
                                    id = R.id.sns_sumsubid_benefit_icon_optionally;
                                    ImageView benefitIconOptionally = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                                    if (benefitIconOptionally != null) {
                                        id = R.id.sns_sumsubid_benefit_icon_securely;
                                        ImageView benefitIconSecurely = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                                        if (benefitIconSecurely != null) {
                                            id = R.id.sns_sumsubid_benefit_title_instantly;
                                            SNSSubtitle2TextView benefitTitleInstantly = (SNSSubtitle2TextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                                            if (benefitTitleInstantly != null) {
                                                id = R.id.sns_sumsubid_benefit_title_optionally;
                                                SNSSubtitle2TextView benefitTitleOptionally = (SNSSubtitle2TextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                                                if (benefitTitleOptionally != null) {
                                                    id = R.id.sns_sumsubid_benefit_title_securely;
                                                    SNSSubtitle2TextView benefitTitleSecurely = (SNSSubtitle2TextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                                                    if (benefitTitleSecurely != null) {
                                                        id = R.id.sns_text_user_consent;
                                                        SNSTextView textUserConsent = (SNSTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                                                        if (textUserConsent != null) {
                                                            id = R.id.sns_title;
                                                            SNSH1TextView title = (SNSH1TextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                                                            if (title != null) {
                                                                // Reached only after all thirteen lookups succeed;
                                                                // the binding gets parent as its root plus eleven of
                                                                // the found views.
                                                                return new SnsSumsubidStateAgreementsBinding(parent, checkboxUserConsent, footer, subtitle, benefitIconInstantly, benefitIconOptionally, benefitIconSecurely, benefitTitleInstantly, benefitTitleOptionally, benefitTitleSecurely, textUserConsent, title);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Example: if sns_footer is absent, id is R.id.sns_footer here, and getResourceName
            // gives its full "package:id/sns_footer" name for the message.
            String errorMessage = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorMessage));
        }
    }
}
