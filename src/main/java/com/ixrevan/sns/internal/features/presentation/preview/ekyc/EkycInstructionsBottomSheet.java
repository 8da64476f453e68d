/*
 * Bottom sheet shown on an eKYC screen that displays instructions with a title, a body and a
 * confirm button. When the sheet is created, onSheetCreated pulls the instructions from
 * stateProvider. It fills the three views, or closes the sheet if there are none. A tap on the
 * button goes through onConfirmClicked: it records analytics, dismisses the sheet, then calls
 * onConfirm. The dismissal logic first uses the sheetFragment field, then falls back to finding
 * the fragment by tag in the screen's child FragmentManager.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixrevan.sns.R;
import com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.analytics.Popup;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.CollectFingerprintContinuation;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.BottomSheetController;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.RefreshConfigContinuation;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.BottomSheetFragment;
import com.ixrevan.sns.internal.core.presentation.common.ScreenViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class EkycInstructionsBottomSheet extends BottomSheetController {
    /**
     * Index 0 is the title, 1 the body and 2 the button. The getValue calls below must use these
     * indices to match their views.
     */
    public static final kotlin.reflect.KProperty[] delegates = {PropertyReferenceFactory.createPropertyReference(EkycInstructionsBottomSheet.class, "tvTitle", "getTvTitle()Landroid/widget/TextView;", 0), PropertyReferenceFactory.createPropertyReference(EkycInstructionsBottomSheet.class, "tvBody", "getTvBody()Landroid/widget/TextView;", 0), PropertyReferenceFactory.createPropertyReference(EkycInstructionsBottomSheet.class, "btnContinue", "getBtnContinue()Landroid/widget/Button;", 0)};
    /**
     * Returns the instructions to show. It may return null, which closes the sheet.
     */
    public final kotlin.jvm.functions.Function0 stateProvider;
    /**
     * Runs after every confirm tap, whether or not a sheet fragment was found to dismiss.
     */
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final String tag;
    /**
     * getFragmentTag returns this value for the tag lookup below. It must match the tag the sheet
     * fragment is added with, or the fallback never finds it.
     */
    public final String fragmentTag;
    public final CollectFingerprintContinuation status;
    /**
     * Each holder is resolved through getValue with its delegates entry and may yield null, so
     * every use is null-checked.
     */
    public final ScreenViewHolder titleView;
    public final ScreenViewHolder bodyView;
    public final ScreenViewHolder buttonView;

    public EkycInstructionsBottomSheet(EkycFragment ekycFragment, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02) {
        super(ekycFragment);
        this.stateProvider = function0;
        this.onConfirm = function02;
        this.tag = "SNSEkycInstructionsBottomSheet";
        this.fragmentTag = "SNSEkycInstructionsBottomSheet";
        this.status = new CollectFingerprintContinuation(Popup.EkycConfirmationPopup);
        this.titleView = createViewCallback(R.id.sns_ekyc_instructions_title);
        this.bodyView = createViewCallback(R.id.sns_ekyc_instructions_body);
        this.buttonView = createViewCallback(R.id.sns_ekyc_instructions_button);
    }

    /**
     * Static so the click lambda can call it with the sheet instance.
     */
    public static final void onConfirmClicked(EkycInstructionsBottomSheet ekycInstructionsBottomSheet, View view) {
        trackAnalytics(ekycInstructionsBottomSheet, Control.ConfirmButton);
        BottomSheetDialogFragment sheetFragment = ekycInstructionsBottomSheet.sheetFragment;
        if (sheetFragment == null) {
            // Running pending transactions first makes a just-committed sheet fragment findable by
            // tag.
            FragmentManager childFragmentManager = ekycInstructionsBottomSheet.screen.getChildFragmentManager();
            childFragmentManager.executePendingTransactions();
            Fragment foundFragment = childFragmentManager.findFragmentByTag(ekycInstructionsBottomSheet.getFragmentTag());
            if (foundFragment instanceof BottomSheetFragment) {
                sheetFragment = (BottomSheetFragment) foundFragment;
            } else {
                sheetFragment = null;
            }
            if (sheetFragment == null) {
                // No fragment to dismiss, so only a log line is written. onConfirm below still
                // runs.
                ekycInstructionsBottomSheet.logLifecycle("Bottom sheet is dismissed");
            } else {
                sheetFragment.dismiss();
            }
        } else {
            sheetFragment.dismiss();
        }
        // Called after dismissal, so onConfirm sees the sheet already closing.
        ekycInstructionsBottomSheet.onConfirm.invoke();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.sns_ekyc_instructions_bottom_sheet, viewGroup, false);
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
    public RefreshConfigContinuation getStatus() {
        return this.status;
    }

    @Override
    public void onSheetCreated() {
        // Instructions are read once, when the sheet is created. Later changes in the provider are
        // not reflected in the views.
        EkycOauthInstructions ekycOauthInstructions = (EkycOauthInstructions) this.stateProvider.invoke();
        // Without instructions the sheet is closed
        if (ekycOauthInstructions == null) {
            BottomSheetDialogFragment sheetFragment = this.sheetFragment;
            if (sheetFragment != null) {
                sheetFragment.dismiss();
                return;
            }
            // Same fallback as onConfirmClicked: use the sheetFragment field if set, else the
            // fragment found by tag, else just log.
            FragmentManager childFragmentManager = this.screen.getChildFragmentManager();
            childFragmentManager.executePendingTransactions();
            Fragment foundFragment = childFragmentManager.findFragmentByTag(getFragmentTag());
            BottomSheetDialogFragment dialogFragment;
            if (foundFragment instanceof BottomSheetFragment) {
                dialogFragment = (BottomSheetFragment) foundFragment;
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
        // A missing view is skipped silently, so a partial layout still shows the rest.
        TextView textViewTitleView = (TextView) this.titleView.getValue(this, delegates[0]);
        if (textViewTitleView != null) {
            textViewTitleView.setText(ekycOauthInstructions.title);
        }
        TextView textViewTitleView2 = (TextView) this.bodyView.getValue(this, delegates[1]);
        if (textViewTitleView2 != null) {
            textViewTitleView2.setText(ekycOauthInstructions.body);
        }
        // The body view is looked up again to set its visibility, after its text has been set.
        TextView textViewTitleView3 = (TextView) this.bodyView.getValue(this, delegates[1]);
        if (textViewTitleView3 != null) {
            CharSequence body = ekycOauthInstructions.body;
            // The body view is GONE (8) when body is null or blank, and VISIBLE
            // (0) otherwise.
            textViewTitleView3.setVisibility((body == null || kotlin.text.StringsKt.isBlank(body)) ? 8 : 0);
        }
        Button buttonTitleView = (Button) this.buttonView.getValue(this, delegates[2]);
        if (buttonTitleView != null) {
            buttonTitleView.setText(ekycOauthInstructions.buttonText);
        }
        Button buttonTitleView2 = (Button) this.buttonView.getValue(this, delegates[2]);
        if (buttonTitleView2 != null) {
            // The listener is only attached when the button view exists. Without it, confirm
            // cannot be triggered from this sheet.
            buttonTitleView2.setOnClickListener(view -> onConfirmClicked(this, view));
        }
    }
}
