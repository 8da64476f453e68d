/*
 * Base for screen nodes that each show one AlertDialog whose content depends on localized strings.
 * show starts a coroutine in the view lifecycle scope that loads the strings and then calls
 * showDialog. showDialog replaces any earlier dialog with the one the subclass builds in
 * createDialog. The show and dismiss listeners log and forward to the onShown and onDismissed
 * hooks, and onViewDestroyed dismisses the dialog so it does not outlive the view.
 */
package com.ixrevan.sns.internal.core.presentation.common;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider;
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseDialogController extends ScreenLifecycleNode {
    /**
     * The dialog this controller currently owns, or null when none is built.
     */
    public androidx.appcompat.app.AlertDialog dialog;

    public BaseDialogController(IdDocSetTypeProvider idDocSetTypeProvider) {
        super(idDocSetTypeProvider, null);
    }

    /**
     * Dismisses and forgets any earlier dialog first, so a controller holds at most one dialog. If
     * createDialog returns null, the field stays null and nothing is shown.
     */
    public static final Unit showDialog(BaseDialogController baseDialogController, LocalizedStrings localizedStrings) {
        androidx.appcompat.app.AlertDialog shownDialog;
        Dialog dialog2 = baseDialogController.dialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        baseDialogController.dialog = null;
        androidx.appcompat.app.AlertDialog createDialog = baseDialogController.createDialog(localizedStrings);
        if (createDialog != null) {
            createDialog.setOnShowListener(dialogInterface -> showDialog$lambda$0(baseDialogController, dialogInterface));
            createDialog.setOnDismissListener(dialogInterface -> showDialog$lambda$1(baseDialogController, dialogInterface));
            // The listeners are attached before the themed show, so the first show callback
            // reaches onShown.
            SNSAlertDialogBuilder.Companion.showWithThemeExtension(createDialog);
            shownDialog = createDialog;
        } else {
            shownDialog = null;
        }
        baseDialogController.dialog = shownDialog;
        return Unit.INSTANCE;
    }

    public static final void showDialog$lambda$0(BaseDialogController baseDialogController, DialogInterface dialogInterface) {
        baseDialogController.logLifecycle("Showing dialog.");
        baseDialogController.onShown();
    }

    public static final void showDialog$lambda$1(BaseDialogController baseDialogController, DialogInterface dialogInterface) {
        baseDialogController.logLifecycle("Dismissing dialog.");
        baseDialogController.onDismissed();
    }

    /**
     * Subclasses build the dialog from the loaded strings; returning null skips showing.
     */
    public abstract androidx.appcompat.app.AlertDialog createDialog(LocalizedStrings localizedStrings);

    public void onDismissed() {
    }

    public void onShown() {
    }

    @Override
    public void onViewDestroyed() {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        this.dialog = null;
    }

    public void show() {
        Dialog dialog2 = this.dialog;
        // A call while the dialog is visible is ignored; otherwise the strings are loaded and the
        // dialog is rebuilt.
        if (dialog2 == null || !dialog2.isShowing()) {
            Function1 function = strings -> showDialog(this, (LocalizedStrings) strings);
            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new LocalizedStringsLoader(this, function, null));
        }
    }

    public BaseDialogController(ScreenLifecycleNode screenLifecycleNode) {
        // Takes its screen from the given node and passes that node on as the second base-class
        // argument.
        super(screenLifecycleNode.screen, screenLifecycleNode);
    }
}
