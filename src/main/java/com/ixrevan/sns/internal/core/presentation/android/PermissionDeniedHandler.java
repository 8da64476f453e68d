/*
 * Connects a lazily created PermissionController2 to the Android permission request flow and to
 * the app-settings screen for a GeoFragment. On create and on resume it reports the permissions
 * the system still denies, and on stop it clears the controller's granted-permissions value. When
 * the view is created it registers a multi-permission launcher and starts collecting the
 * controller's scope with PermissionEventCollector, which launches requests or shows the dialog.
 * createDialog builds a settings-or-cancel dialog only while the scope holds a
 * ShowingSettingsDialog with a permission, and its buttons move the controller to SettingsOpened
 * or Cancelled.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder;
import com.ixrevan.sns.internal.core.common.FlowExtensions;
import com.ixrevan.sns.internal.core.presentation.common.BaseDialogController;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;
import com.ixrevan.sns.internal.features.presentation.geo.GeoFragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Drives runtime permission requests for GeoFragment from the view model's PermissionController2. It shows a
 * settings dialog when the state asks for it.
 */
public final class PermissionDeniedHandler extends BaseDialogController {
    /**
     * Non-null only between onViewCreated and onViewDestroyed; while it is null,
     * PermissionEventCollector skips launching.
     */
    public ActivityResultLauncher permissionLauncher;
    public final String name;
    /**
     * The factory runs on the first getValue call rather than in the constructor, and every later
     * call returns the same controller.
     */
    public final Lazy stateLazy;

    public PermissionDeniedHandler(GeoFragment fragment, Function0 stateFactory) {
        super(fragment);
        name = "PermissionsHandler";
        stateLazy = LazyKt.lazy(stateFactory);
    }

    /**
     * Supplies each permission's id to the join that builds the launcher's registry key.
     */
    public static final CharSequence getLabel(Permission permission) {
        return permission.id;
    }

    /**
     * Negative-button handler; it logs and sets the same Cancelled state as onDialogCancelled.
     */
    public static final void onCancelClicked(PermissionDeniedHandler handler, DialogInterface dialog, int which) {
        PermissionController2 permissionsState = (PermissionController2) handler.stateLazy.getValue();
        permissionsState.log("cancelled by user");
        permissionsState.setState(Cancelled.INSTANCE);
    }

    @Override
    public final String getLogPrefix() {
        return name;
    }

    /**
     * Reports the permissions the system still denies; onResumed repeats this, which also covers
     * coming back from the settings screen.
     */
    @Override
    public final void onCreated() {
        ((PermissionController2) stateLazy.getValue()).onSettingsReturn(getMissingPermissions());
    }

    @Override
    public final void onResumed() {
        ((PermissionController2) stateLazy.getValue()).onSettingsReturn(getMissingPermissions());
    }

    @Override
    public final void onStopped() {
        ((PermissionController2) stateLazy.getValue()).getGrantedPermissions().setValue(null);
    }

    @Override
    public final void onViewCreated() {
        // Joins the permission ids with "_" and no truncation (limit -1), so ids "a" and "b" give
        // "a_b"; the key stays the same when the view is recreated, so a pending result still
        // reaches the new callback.
        String key = CollectionsKt.joinToString(((PermissionController2) stateLazy.getValue()).getPermissions(), "_", "", "", -1, "...", given0 -> getLabel((Permission) given0));
        ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
        ActivityResultCallback callback = given0 -> onPermissionsResult(this, (Map) given0);
        // Registering against a lifecycle owner must happen before that owner is started, which is
        // why this runs in onViewCreated.
        permissionLauncher = screen.requireActivity().getActivityResultRegistry().register(uniqueTag(key), screen.getViewLifecycleOwner(), contract, callback);
        // Collection is tied to the view lifecycle owner, so state changes are handled only while
        // a view exists.
        FlowExtensions.observe(((PermissionController2) stateLazy.getValue()).getScope(), screen.getViewLifecycleOwner(), new PermissionEventCollector(this, null));
    }

    @Override
    public final void onViewDestroyed() {
        super.onViewDestroyed();
        ActivityResultLauncher launcher = permissionLauncher;
        if (launcher != null) {
            // Unregisters the launcher and then clears the field, so a later event cannot launch
            // through a registration that belongs to a destroyed view.
            launcher.unregister();
        }
        permissionLauncher = null;
    }

    /**
     * Asks the system directly; permissions
     * with no manifest name count as granted. requireContext throws if the fragment is detached.
     */
    public final Set getMissingPermissions() {
        Iterable permissions = ((PermissionController2) stateLazy.getValue()).getPermissions();
        ArrayList missing = new ArrayList<>();
        for (Object element : permissions) {
            Permission permission = (Permission) element;
            String manifestPermission = permission.getRuntimeName();
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted; for example, with a
            // denied location permission and a permission with a null runtime name, only the
            // location one is added.
            boolean granted = manifestPermission == null || ContextCompat.checkSelfPermission(screen.requireContext(), manifestPermission) == 0;
            if (!granted) {
                missing.add(element);
            }
        }
        // The set is empty when every permission is granted.
        return CollectionsKt.toSet(missing);
    }

    @Override
    public final AlertDialog createDialog(LocalizedStrings localizedStrings) {
        // The dialog exists only for a ShowingSettingsDialog state whose permission is non-null;
        // every other state, including a null permission, returns null.
        Object value = ((PermissionController2) stateLazy.getValue()).getScope().getValue();
        ShowingSettingsDialog showingSettingsDialog;
        if (value instanceof ShowingSettingsDialog) {
            showingSettingsDialog = (ShowingSettingsDialog) value;
        } else {
            showingSettingsDialog = null;
        }
        if (showingSettingsDialog != null) {
            IdentifiedPermission permission = showingSettingsDialog.permission;
            if (permission != null) {
                // setCancelable(false) stops the back key and outside touches from dismissing the
                // dialog, so the user picks one of the two buttons.
                return new SNSAlertDialogBuilder(screen.requireContext()).setMessage(localizedStrings.getString("sns_alert_lackOfLocationPermissions")).setCancelable(false)
                        .setPositiveButton(localizedStrings.getString("sns_alert_action_settings"),
                        (dialog, which) -> onSettingsClicked(this, dialog, which))
                        .setNegativeButton(localizedStrings.getString("sns_alert_action_cancel"), (dialog, which) -> onCancelClicked(this, dialog, which))
                        .setOnCancelListener(dialog -> onDialogCancelled(this, dialog)).create();
            }
        }
        return null;
    }

    public static final void onSettingsClicked(PermissionDeniedHandler handler, DialogInterface dialog, int which) {
        PermissionController2 permissionsState = (PermissionController2) handler.stateLazy.getValue();
        permissionsState.log("opened app settings");
        // The state is set before startActivity, so it is already SettingsOpened when the app goes
        // to the background.
        permissionsState.setState(SettingsOpened.INSTANCE);
        FragmentActivity activity = handler.screen.requireActivity();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A "package" URI with this app's package name opens the system details page for this app.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static final void onDialogCancelled(PermissionDeniedHandler handler, DialogInterface dialog) {
        PermissionController2 permissionsState = (PermissionController2) handler.stateLazy.getValue();
        permissionsState.log("cancelled by user");
        permissionsState.setState(Cancelled.INSTANCE);
    }

    /**
     * The result map is ignored; the handler asks the system again, so the controller gets the
     * same kind of missing-permissions set as in onCreated and onResumed.
     */
    public static final void onPermissionsResult(PermissionDeniedHandler handler, Map result) {
        ((PermissionController2) handler.stateLazy.getValue()).onRuntimeResult(handler.getMissingPermissions());
    }
}
