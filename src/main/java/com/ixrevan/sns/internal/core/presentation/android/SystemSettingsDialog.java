/*
 * Dialog controller asking for permission to write system settings. showIfNeeded runs onGranted at
 * once when Settings.System.canWrite already allows it; otherwise it shows the dialog at most
 * once, tracked by a boolean in the screen's arguments. OK sets a waiting flag and opens the
 * manage-write-settings screen. onResumed clears that flag and calls onGranted only if the
 * permission is now held. Don't show runs onDontShow.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.BaseBundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider;
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder;
import com.ixrevan.sns.internal.core.analytics.PermissionPayload;
import com.ixrevan.sns.internal.core.presentation.common.BaseDialogController;
import com.ixrevan.sns.internal.core.presentation.common.BooleanArgument;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

import java.util.Map;

public final class SystemSettingsDialog extends BaseDialogController {
    public static final kotlin.reflect.KProperty[] properties = {
            PropertyReferenceFactory.createPropertyReference(SystemSettingsDialog.class, "hasShownInSession",
                    "getHasShownInSession()Z", 0),
            PropertyReferenceFactory.createPropertyReference(SystemSettingsDialog.class,
                    "waitingForReturnFromSettings", "getWaitingForReturnFromSettings()Z", 0)};

    public final String tag;

    /**
     * Stored in the screen arguments, which persist across recreation of the screen, so
     * showIfNeeded shows the dialog at most once.
     */
    public final BooleanArgument hasShownInSession;

    /**
     * Set by OK and cleared by onResumed; it tells onResumed that this resume follows a trip to
     * system settings.
     */
    public final BooleanArgument waitingForReturnFromSettings;

    public final kotlin.jvm.functions.Function0 onGranted;

    public final kotlin.jvm.functions.Function0 onDontShow;

    public SystemSettingsDialog(IdDocSetTypeProvider idDocSetTypeProvider, kotlin.jvm.functions.Function0 onGranted,
                                kotlin.jvm.functions.Function0 onDontShow) {
        super(idDocSetTypeProvider);
        this.onGranted = onGranted;
        this.onDontShow = onDontShow;
        this.tag = "SystemSettings";
        this.hasShownInSession = new BooleanArgument("SYSTEM_SETTINGS_HAS_SHOWN", false);
        this.waitingForReturnFromSettings = new BooleanArgument("SYSTEM_SETTINGS_WAITING_FOR_RETURN", false);
    }

    // Cancel only dismisses the dialog.
    public static final void onCancelClick(DialogInterface dialogInterface, int which) {

    }

    public final boolean canWriteSettings() {
        return Settings.System.canWrite(screen.requireContext());
    }

    public final Map getPayload() {
        // Without an attached context, canWriteSettings would throw from requireContext, so an
        // empty payload is returned instead.
        if (screen.getContext() == null) {
            return kotlin.collections.MapsKt.emptyMap();
        }
        // A single entry keyed by the write-settings analytics name, holding whether writing is
        // allowed right now.
        Map payload = kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to(PermissionPayload.WRITE_SYSTEM_SETTINGS.getValue(),
                Boolean.valueOf(canWriteSettings())));
        if (payload == null) {
            return kotlin.collections.MapsKt.emptyMap();
        }
        return payload;
    }

    @Override
    public final String getLogPrefix() {
        return this.tag;
    }

    // Called when the user may be back from the system settings screen.
    @Override
    public final void onResumed() {
        // Acts only on a return started by OK; an ordinary resume changes nothing.
        if (this.waitingForReturnFromSettings.get(this)) {
            BaseBundle arguments = screen.getArguments();
            if (arguments != null) {
                // Cleared before the check so a later resume does not repeat it. If writing is
                // still not allowed, nothing else happens, and hasShownInSession keeps
                // showIfNeeded from showing the dialog again.
                arguments.putBoolean(argumentKey(this.waitingForReturnFromSettings.key), false);
            }
            if (canWriteSettings()) {
                this.onGranted.invoke();
            }
        }
    }

    public final void showIfNeeded() {
        // Checked before the once-only flag, so an already granted permission reaches onGranted
        // even after the dialog was shown.
        if (canWriteSettings()) {
            this.onGranted.invoke();
            return;
        }
        if (this.hasShownInSession.get(this)) {
            return;
        }
        BaseBundle arguments = screen.getArguments();
        if (arguments != null) {
            // Set before show, so dismissing or cancelling the dialog still counts as its one
            // showing.
            arguments.putBoolean(argumentKey(this.hasShownInSession.key), true);
        }
        show();
    }

    public static final void onOkClick(SystemSettingsDialog systemSettingsDialog, DialogInterface dialogInterface,
                                       int which) {
        BaseBundle arguments = systemSettingsDialog.screen.getArguments();
        if (arguments != null) {
            // Set before leaving so onResumed can tell this return apart from an ordinary resume.
            arguments.putBoolean(systemSettingsDialog.argumentKey(systemSettingsDialog.waitingForReturnFromSettings.key), true);
        }
        // FLAG_ACTIVITY_NEW_TASK starts the system settings screen in its own task.
        systemSettingsDialog.screen.requireActivity().startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    }

    public static final void onDontShowClick(SystemSettingsDialog systemSettingsDialog, DialogInterface dialogInterface,
                                             int which) {

        systemSettingsDialog.onDontShow.invoke();
    }


    @Override
    public final AlertDialog createDialog(LocalizedStrings localizedStrings) {
        // OK is the positive button, Don't show the negative and Cancel the neutral; all texts
        // come from localizedStrings keys.
        return new SNSAlertDialogBuilder(screen.requireContext()).setMessage(localizedStrings.get("sns_alert_lackOfSettingsPermissions")).setPositiveButton(localizedStrings.get("sns_alert_action_ok"), (dialog, which) -> onOkClick(this, dialog, which)).setNegativeButton(localizedStrings.get("sns_alert_action_dont_show"), (dialog, which) -> onDontShowClick(this, dialog, which)).setNeutralButton(localizedStrings.get("sns_alert_action_cancel"), SystemSettingsDialog::onCancelClick).create();
    }
}
