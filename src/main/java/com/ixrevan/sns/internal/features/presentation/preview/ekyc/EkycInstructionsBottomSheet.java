package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixrevan.sns.R$id;
import com.ixrevan.sns.R$layout;
import com.ixrevan.sns.core.presentation.base.PropertyDelegates;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.analytics.Popup;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.BottomSheetConfig;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.BottomSheetController;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.BottomSheetStatus;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.SheetDialogFragment;
import com.ixrevan.sns.internal.core.presentation.common.ViewDelegate;

/**
 * Bottom sheet that shows the instructions from stateProvider. The confirm button closes the sheet
 * first and then calls onConfirm.
 */
public final class EkycInstructionsBottomSheet extends BottomSheetController {
    /**
     * Order matters: index 0 is tvTitle, 1 is tvBody and 2 is btnContinue, matching the getValue
     * calls in onSheetCreated.
     */
    public static final L9.k_2[] delegates = {PropertyDelegates.property(EkycInstructionsBottomSheet.class, "tvTitle", "getTvTitle()Landroid/widget/TextView;", 0), PropertyDelegates.property(EkycInstructionsBottomSheet.class, "tvBody", "getTvBody()Landroid/widget/TextView;", 0), PropertyDelegates.property(EkycInstructionsBottomSheet.class, "btnContinue", "getBtnContinue()Landroid/widget/Button;", 0)};
    public final D9.a_2 stateProvider;
    public final D9.a_2 onConfirm;
    public final String tag;
    public final String fragmentTag;
    public final BottomSheetConfig status;
    public final ViewDelegate titleView;
    public final ViewDelegate bodyView;
    public final ViewDelegate buttonView;

    public EkycInstructionsBottomSheet(EkycFragment ekycFragment, D9.a_2 function0, D9.a_2 function02) {
        super(ekycFragment);
        this.stateProvider = function0;
        this.onConfirm = function02;
        // tag only prefixes log lines. fragmentTag is the name used for the lookup in the child
        // fragment manager.
        this.tag = "SNSEkycInstructionsBottomSheet";
        this.fragmentTag = "SNSEkycInstructionsBottomSheet";
        this.status = new BottomSheetConfig(Popup.EkycConfirmationPopup);
        this.titleView = bindView(R$id.sns_ekyc_instructions_title);
        this.bodyView = bindView(R$id.sns_ekyc_instructions_body);
        this.buttonView = bindView(R$id.sns_ekyc_instructions_button);
    }

    /**
     * Dismisses the sheet held in sheetFragment, or else the one found by fragmentTag. onConfirm
     * is invoked even when neither exists.
     */
    public static final void onConfirmClicked(EkycInstructionsBottomSheet ekycInstructionsBottomSheet, View view) {
        trackAnalytics(ekycInstructionsBottomSheet, Control.ConfirmButton);
        com.google.android.material.bottomsheet.c_2 sheetFragment = ekycInstructionsBottomSheet.sheetFragment;
        if (sheetFragment == null) {
            FragmentManager childFragmentManager = ekycInstructionsBottomSheet.fragment.getChildFragmentManager();
            childFragmentManager.i0();
            Fragment foundFragment = childFragmentManager.findFragmentByTag(ekycInstructionsBottomSheet.getFragmentTag());
            if (foundFragment instanceof SheetDialogFragment) {
                sheetFragment = (SheetDialogFragment) foundFragment;
            } else {
                sheetFragment = null;
            }
            if (sheetFragment == null) {
                // There is nothing to dismiss, so the event is only logged.
                ekycInstructionsBottomSheet.logLifecycle("Bottom sheet is dismissed");
            } else {
                sheetFragment.dismiss();
            }
        } else {
            sheetFragment.dismiss();
        }
        ekycInstructionsBottomSheet.onConfirm.invoke();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R$layout.sns_ekyc_instructions_bottom_sheet, viewGroup, false);
    }

    @Override
    public String getFragmentTag() {
        return this.fragmentTag;
    }

    @Override
    public String getLogPrefix() {
        return this.tag;
    }

    @Override
    public BottomSheetStatus getStatus() {
        return this.status;
    }

    @Override
    public void onSheetCreated() {
        // Read once per sheet creation, so the texts are not refreshed while the sheet stays open.
        EkycOauthInstructions ekycOauthInstructions = (EkycOauthInstructions) this.stateProvider.invoke();
        // Without instructions the sheet is closed
        if (ekycOauthInstructions == null) {
            // Dismissal is tried on the held fragment first, then on one found by tag. The returns
            // leave all views unbound.
            com.google.android.material.bottomsheet.c_2 sheetFragment = this.sheetFragment;
            if (sheetFragment != null) {
                sheetFragment.dismiss();
                return;
            }
            FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
            childFragmentManager.i0();
            Fragment foundFragment = childFragmentManager.findFragmentByTag(getFragmentTag());
            com.google.android.material.bottomsheet.c_2 dialogFragment;
            if (foundFragment instanceof SheetDialogFragment) {
                dialogFragment = (SheetDialogFragment) foundFragment;
            } else {
                dialogFragment = null;
            }
            if (dialogFragment != null) {
                dialogFragment.dismiss();
                return;
            }
            logLifecycle("Bottom sheet is dismissed");
            return;
        }
        TextView textViewTitleView = (TextView) this.titleView.getValue(this, delegates[0]);
        if (textViewTitleView != null) {
            textViewTitleView.setText(ekycOauthInstructions.title);
        }
        TextView textViewTitleView2 = (TextView) this.bodyView.getValue(this, delegates[1]);
        if (textViewTitleView2 != null) {
            textViewTitleView2.setText(ekycOauthInstructions.body);
        }
        TextView textViewTitleView3 = (TextView) this.bodyView.getValue(this, delegates[1]);
        if (textViewTitleView3 != null) {
            CharSequence body = ekycOauthInstructions.body;
            // The body view is GONE (8) when body is null or N9.B_2.m0 holds for it, and VISIBLE
            // (0) otherwise.
            textViewTitleView3.setVisibility((body == null || N9.B_2.m0(body)) ? 8 : 0);
        }
        Button buttonTitleView = (Button) this.buttonView.getValue(this, delegates[2]);
        if (buttonTitleView != null) {
            buttonTitleView.setText(ekycOauthInstructions.buttonText);
        }
        Button buttonTitleView2 = (Button) this.buttonView.getValue(this, delegates[2]);
        if (buttonTitleView2 != null) {
            // Wired only when instructions exist, so a null state never attaches the confirm
            // action.
            buttonTitleView2.setOnClickListener(view -> onConfirmClicked(this, view));
        }
    }
}
