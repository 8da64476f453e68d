/*
 * Requests runtime and special permissions for a BaseFragment or CameraFragment and records
 * progress in a PermissionStateHolder built lazily from a factory. requestPermissions finds the
 * permissions that both the isGranted predicate and the system treat as missing, and then calls
 * onAllGranted or stores a RequestingState that the StateObserver registered in onViewCreated acts
 * on. createDialog shows a rationale for the first RationalePermission being requested. Its
 * positive button asks again while the system allows it, and otherwise opens app settings and sets
 * a flag stored in the fragment arguments. onResumed uses that flag to check again after the user
 * returns, and results from the launcher also update the holder.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ixrevan.sns.core.presentation.base.BaseFragment;
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder;
import com.ixrevan.sns.internal.core.common.NotificationChannelUtils;
import com.ixrevan.sns.internal.core.presentation.common.ArgumentBooleanProperty;
import com.ixrevan.sns.internal.core.presentation.common.BaseDialogController;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;
import com.ixrevan.sns.internal.features.presentation.camera.CameraFragment;
import com.ixrevan.sns.internal.features.presentation.camera.CameraPermissionCancelCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class PermissionFragment extends BaseDialogController {
    public static final KProperty[] delegatedProperties = {PropertyReferences.create(PermissionFragment.class, "waitingForReturnFromSettings",
            "getWaitingForReturnFromSettings()Z", 0)};
    /**
     * Set in onViewCreated and cleared in onViewDestroyed; while it is null, a click on the
     * dialog's settings button cannot re-request a permission.
     */
    public ActivityResultLauncher permissionLauncher;
    public final Lazy stateHolder = LazyKt.lazy(() -> createStateHolder(this));
    /**
     * The flag is kept in the fragment's arguments bundle under uniqueTag(key), defaults to false,
     * and survives fragment recreation.
     */
    public final ArgumentBooleanProperty waitingForSettings = new ArgumentBooleanProperty("PERMISSION_WAITING_FOR_SETTINGS",
            false);
    public final String name;
    public final Set permissions;
    public final Function0 stateHolderFactory;
    /**
     * Permissions for which this returns true are never treated as missing; every convenience
     * constructor supplies one that always returns false.
     */
    public final Function1 isGranted;
    public final Function0 onAllGranted;
    public final Function0 onDeniedCancel;

    public PermissionFragment(BaseFragment fragment, Set permissions, Function0 stateHolderFactory, Function0 onAllGranted,
            Function0 onDeniedCancel, int defaultsMask) {
        // Bit 0x10 of defaultsMask replaces onAllGranted with a no-op: a mask of 0x10 ignores the
        // callback that was passed, and a mask of 0 keeps it. No other bit is read.
        this(fragment, permissions, stateHolderFactory, given0 -> defaultIsGranted((Permission) given0),
                (defaultsMask & 0x10) != 0 ? PermissionFragment::noOpOnAllGranted : onAllGranted, onDeniedCancel);
    }

    /**
     * Always false, so each permission goes on to the system check.
     */
    public static final boolean defaultIsGranted(Permission permission) {
        return false;
    }

    /**
     * The label, not an id, is what forms the registry key in onViewCreated.
     */
    public static final CharSequence getLabel(Permission permission) {
        return permission.label;
    }

    public static final Unit noOpOnAllGranted() {
        return Unit.INSTANCE;
    }

    public static final Unit noOpCameraOnAllGranted() {
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void onResumed() {
        // Runs only after a return from settings; it clears the flag first so a later resume does
        // not check again, then sends the remaining denied permissions with false, where a
        // launcher result sends true.
        if (waitingForSettings.getValue(this)) {
            BaseBundle arguments = fragment.getArguments();
            if (arguments != null) {
                arguments.putBoolean(uniqueTag(waitingForSettings.key), false);
            }
            ((PermissionStateHolder) stateHolder.getValue()).update(filterNotGranted(getMissingPermissions()), false);
        }
    }

    @Override
    public final void onViewCreated() {
        // Joins labels with "_" and no truncation, for example "Camera" and "Mic" give
        // "Camera_Mic"; the key stays the same across view recreation, so a pending result still
        // reaches the new callback.
        String key = CollectionsKt.joinToString(permissions, "_", "", "", -1, "...", given0 -> getLabel((Permission) given0));
        ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
        ActivityResultCallback callback = given0 -> onPermissionsResult(this, (Map) given0);
        // Registration with a lifecycle owner must happen before the owner starts, which is why it
        // happens here.
        permissionLauncher = fragment.requireActivity().getActivityResultRegistry().register(uniqueTag(key), fragment.getViewLifecycleOwner(), contract, callback);
        observe((PermissionStateHolder) stateHolder.getValue(), new StateObserver(this));
    }

    @Override
    public final void onViewDestroyed() {
        super.onViewDestroyed();
        ActivityResultLauncher launcher = permissionLauncher;
        if (launcher != null) {
            launcher.unregister();
        }
        permissionLauncher = null;
    }

    public final void requestPermissions() {
        // While the user is in settings, new requests are dropped; onResumed handles the return.
        if (waitingForSettings.getValue(this)) {
            return;
        }
        ((PermissionStateHolder) stateHolder.getValue()).setState(IdleState.INSTANCE);
        // Two filters apply: the predicate, then the system; for example, with camera and mic
        // requested and camera already granted by the system, only mic remains and a
        // RequestingState for it is stored.
        Set missingPermissions = filterNotGranted(getMissingPermissions());
        if (missingPermissions.isEmpty()) {
            onAllGranted.invoke();
            return;
        }
        PermissionStateHolder holder = (PermissionStateHolder) stateHolder.getValue();
        holder.setState(new RequestingState(missingPermissions, false, false, 0));
    }

    /**
     * Applies only the isGranted predicate; the system check happens in filterNotGranted.
     */
    public final Set getMissingPermissions() {
        Iterable required = permissions;
        Function1 isGranted = this.isGranted;
        Collection missing = new ArrayList<>();
        for (Object permission : required) {
            if (!(Boolean) isGranted.invoke(permission)) {
                missing.add(permission);
            }
        }
        return CollectionsKt.toSet(missing);
    }

    /**
     * Groups the permissions by their group and tells for each group whether all of its permissions are granted.
     */
    public final Map getPermissionsGrantedMap() {
        // An unattached fragment has no context to check against, so the result is an empty map.
        if (fragment.getContext() != null) {
            Iterable required = permissions;
            LinkedHashMap groups = new LinkedHashMap<>();
            for (Object element : required) {
                // Groups keep the order in which their first permission appears, because
                // LinkedHashMap keeps insertion order.
                String groupName = ((Permission) element).group.getValue();
                Object list = groups.get(groupName);
                if (list == null) {
                    list = new ArrayList<>();
                    groups.put(groupName, list);
                }
                ((List) list).add(element);
            }
            Map result = new LinkedHashMap<>(MapsKt.mapCapacity(groups.size()));
            for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
                Object key = entry.getKey();
                List value = (List) entry.getValue();
                boolean allGranted = true;
                check: {
                    // A group starts as granted; the loop stops at the first denied permission and
                    // sets it to false, so a location group with fine granted and coarse denied
                    // maps to false, and an empty group stays true.
                    if (value == null || !value.isEmpty()) {
                        Iterator iterator = value.iterator();
                        boolean granted;
                        do {
                            if (!iterator.hasNext()) {
                                break check;
                            }
                            Permission permission = (Permission) iterator.next();
                            if (permission instanceof SpecialPermission) {
                                // Special permissions are checked through NotificationChannelUtils
                                // by their type instead of checkSelfPermission.
                                granted = NotificationChannelUtils.isGranted(fragment.requireContext(), ((SpecialPermission) permission).type);
                            } else {
                                String manifestPermission = permission.manifestPermission;
                                // A permission without a manifest name counts as granted.
                                granted = manifestPermission == null || ContextCompat.checkSelfPermission(fragment.requireContext(), manifestPermission) == 0;
                            }
                        } while (granted);
                        allGranted = false;
                    }
                }
                result.put(key, allGranted);
            }
            return result;
        }
        return MapsKt.emptyMap();
    }

    /**
     * Asks for the permission again while the system still allows it, otherwise opens the app settings.
     */
    public static final void onSettingsClicked(RationalePermission permission, PermissionFragment permissionFragment, DialogInterface dialog, int which) {
        String manifestPermission = permission.manifestPermission;
        if (manifestPermission != null) {
            // shouldShowRequestPermissionRationale returns false when the system will no longer
            // show the prompt, so the name is cleared and the code falls through to opening
            // settings.
            if (!permissionFragment.fragment.shouldShowRequestPermissionRationale(manifestPermission)) {
                manifestPermission = null;
            }
            if (manifestPermission != null) {
                ActivityResultLauncher launcher = permissionFragment.permissionLauncher;
                if (launcher != null) {
                    // The launcher is given only this one permission, and its result comes back
                    // through onPermissionsResult.
                    launcher.launch(new String[]{manifestPermission});
                }
                return;
            }
        }
        BaseBundle arguments = permissionFragment.fragment.getArguments();
        if (arguments != null) {
            // The flag is set before leaving the app so that onResumed checks again on return; it
            // uses the same uniqueTag key that onResumed resets.
            arguments.putBoolean(permissionFragment.uniqueTag(permissionFragment.waitingForSettings.key), true);
        }
        FragmentActivity activity = permissionFragment.fragment.requireActivity();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Primary constructor that every other constructor delegates to or mirrors; it stores the
     * callbacks without calling them.
     */
    public PermissionFragment(BaseFragment fragment, Set permissions, Function0 stateHolderFactory, Function1 isGranted, Function0 onAllGranted, Function0 onDeniedCancel) {
        super(fragment);
        name = "Permission";
        this.permissions = permissions;
        this.stateHolderFactory = stateHolderFactory;
        this.isGranted = isGranted;
        this.onAllGranted = onAllGranted;
        this.onDeniedCancel = onDeniedCancel;
    }

    public PermissionFragment(CameraFragment fragment, Set permissions, Function0 stateHolderFactory,
            CameraPermissionCancelCallback onDeniedCancel) {
        // Camera variant: its predicate treats every permission as not yet granted, and
        // onAllGranted does nothing.
        this(fragment, permissions, stateHolderFactory, given0 -> cameraIsGranted((Permission) given0), PermissionFragment::noOpCameraOnAllGranted, onDeniedCancel);
    }

    public static final PermissionStateHolder createStateHolder(PermissionFragment permissionFragment) {
        // Called once by the stateHolder lazy, so the factory produces only one holder per
        // controller.
        return (PermissionStateHolder) permissionFragment.stateHolderFactory.invoke();
    }

    public PermissionFragment(CameraFragment fragment, Set permissions, Function0 stateHolderFactory, Function1 isGranted, Function0 onAllGranted,
            CameraPermissionCancelCallback onDeniedCancel) {
        super(fragment);
        name = "Permission";
        this.permissions = permissions;
        this.stateHolderFactory = stateHolderFactory;
        this.isGranted = isGranted;
        this.onAllGranted = onAllGranted;
        this.onDeniedCancel = onDeniedCancel;
    }

    @Override
    public final AlertDialog createDialog(LocalizedStrings localizedStrings) {
        // A dialog is built only while the holder is in RequestingState.
        Object value = ((PermissionStateHolder) stateHolder.getValue()).state.getValue();
        RequestingState currentState;
        if (value instanceof RequestingState) {
            currentState = (RequestingState) value;
        } else {
            currentState = null;
        }
        if (currentState == null) {
            return null;
        }
        Iterable permissionsToRequest = currentState.permissionsToRequest;
        ArrayList rationalePermissions = new ArrayList<>();
        for (Object element : permissionsToRequest) {
            if (element instanceof RationalePermission) {
                rationalePermissions.add(element);
            }
        }
        // Uses the first rationale permission in iteration order, so a request for camera
        // (rationale) and mic (plain) shows the camera rationale; with no rationale permission the
        // result is null.
        RationalePermission permission = (RationalePermission) CollectionsKt.firstOrNull(CollectionsKt.toSet(rationalePermissions));
        if (permission == null) {
            return null;
        }
        String rationaleId = permission.rationaleId;
        // The message comes from the permission's own rationaleId, and because the dialog cannot
        // be cancelled, the user must choose settings or cancel.
        return new SNSAlertDialogBuilder(fragment.requireContext()).setMessage(localizedStrings.getString(rationaleId)).setCancelable(false)
                .setPositiveButton(localizedStrings.getString("sns_alert_action_settings"), (dialog, which) -> onSettingsClicked(permission, this, dialog, which))
                .setNegativeButton(localizedStrings.getString("sns_alert_action_cancel"), (dialog, which) -> onCancelClicked(this, dialog, which))
                .create();
    }

    public static final void onCancelClicked(PermissionFragment permissionFragment, DialogInterface dialog, int which) {
        ((PermissionStateHolder) permissionFragment.stateHolder.getValue()).setState(IdleState.INSTANCE);
        permissionFragment.onDeniedCancel.invoke();
    }

    /**
     * The result map is ignored; the permissions are checked again through the predicate and then
     * the system, and the result is sent with true.
     */
    public static final void onPermissionsResult(PermissionFragment permissionFragment, Map result) {
        ((PermissionStateHolder) permissionFragment.stateHolder.getValue()).update(permissionFragment.filterNotGranted(permissionFragment.getMissingPermissions()), true);
    }

    /**
     * requireContext throws if the fragment is detached; the checks follow the same rules as
     * getPermissionsGrantedMap, and the result is empty when every permission is granted.
     */
    public final Set filterNotGranted(Set permissions) {
        ArrayList notGranted = new ArrayList<>();
        Iterator iterator = permissions.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Permission permission = (Permission) element;
            boolean granted;
            if (permission instanceof SpecialPermission) {
                granted = NotificationChannelUtils.isGranted(fragment.requireContext(), ((SpecialPermission) permission).type);
            } else {
                String manifestPermission = permission.manifestPermission;
                granted = manifestPermission == null || ContextCompat.checkSelfPermission(fragment.requireContext(), manifestPermission) == 0;
            }
            if (!granted) {
                notGranted.add(element);
            }
        }
        return CollectionsKt.toSet(notGranted);
    }

    /**
     * Always false, so the camera constructor leaves every permission to the system check.
     */
    public static final boolean cameraIsGranted(Permission permission) {
        return false;
    }
}
