/*
 * Shows the double-side prompt as a dialog with a message and yes and no buttons, all taken from
 * localized strings by key. The answer goes to a single callback, true for yes and false for no.
 * The dialog is not cancelable, so back presses and outside touches do not close it without an
 * answer.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ixrevan.sns.core.presentation.base.BaseFragment;
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder;
import com.ixrevan.sns.internal.core.presentation.common.BaseDialogController;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

import kotlin.jvm.functions.Function1;

public final class SecondSideDialog extends BaseDialogController {
    public final Function1 onResult;
    public final String tag = "SecondSideDialog";

    public SecondSideDialog(BaseFragment baseFragment, Function1 function1) {
        super(baseFragment);
        this.onResult = function1;
    }

    @Override
    public final AlertDialog createDialog(LocalizedStrings localizedStrings) {
        // create() builds the dialog but does not show it. Each button passes this controller to a
        // static handler.
        return new SNSAlertDialogBuilder(screen.requireActivity()).setMessage(localizedStrings.getString("sns_prompt_doubleSide_text")).setPositiveButton(localizedStrings.getString("sns_prompt_doubleSide_action_yes"), (dialog, which) -> onYesClicked(this, dialog, which)).setNegativeButton(localizedStrings.getString("sns_prompt_doubleSide_action_no"), (dialog, which) -> onNoClicked(this, dialog, which)).setCancelable(false).create();
    }

    /**
     * The dialog and button index are ignored, and only the boolean answer is forwarded to the
     * callback.
     */
    public static final void onYesClicked(SecondSideDialog secondSideDialog, DialogInterface dialogInterface, int which) {
        secondSideDialog.onResult.invoke(Boolean.TRUE);
    }

    public static final void onNoClicked(SecondSideDialog secondSideDialog, DialogInterface dialogInterface, int which) {
        secondSideDialog.onResult.invoke(Boolean.FALSE);
    }

    @Override
    public final String getLogPrefix() {
        // The log prefix is the fixed tag SecondSideDialog.
        return this.tag;
    }
}
