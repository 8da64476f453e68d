/*
 * Reacts to each new PermissionState for a PermissionFragment, and drives the flow only while the
 * state is a CheckingState; other states are ignored. It narrows the saved set to permissions not
 * yet granted, reports to analytics whether all are granted when the set changed, and then chooses
 * one step. That step finishes, launches the runtime request, or shows the settings dialog.
 * Finishing resets the controller to RetryContinuation.INSTANCE before running onAllGranted.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class StateObserver extends E9.p_2 implements Function1 {

    public StateObserver(PermissionFragment permissionFragment) {
        super(1, permissionFragment, PermissionFragment.class, "onState",
                "onState(Lcom/ixrevan/sns/internal/core/presentation/android/PermissionController$State;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        String permissionName;
        PermissionState state = (PermissionState) p0;
        PermissionFragment permissionFragment = (PermissionFragment) this.receiver;

        CheckingState checkingState;
        if (state instanceof CheckingState) {
            checkingState = (CheckingState) state;
        } else {
            checkingState = null;
        }

        if (checkingState != null) {
            Set missing = permissionFragment.filterNotGranted(checkingState.permissions);
            boolean noMissing = missing.isEmpty();
            ArrayList identified = new ArrayList();
            for (Object obj : missing) {
                if (obj instanceof IdentifiedPermission) {
                    identified.add(obj);
                }
            }
            boolean noIdentified = o9.y_2.U0(identified).isEmpty();
            // Reported only when the set differs from the previous check, so repeated checks of an
            // unchanged set add no analytics events.
            if (checkingState.permissionsChanged) {
                AnalyticsDelegate.track(permissionFragment.analytics.getAnalyticsDelegate(),
                        o9.L.f(n9.w_2.a("hasAllPermissions", Boolean.valueOf(noMissing))));
            }
            if (!noMissing) {
                // Three outcomes. If runtime permissions are not asked yet, it requests them. If
                // they were asked and an IdentifiedPermission is still missing, it shows the
                // settings dialog. If they were asked and only other kinds are missing, the flow
                // counts as finished.
                if (!checkingState.askedForRuntimePermissions || !noIdentified) {
                    if (!checkingState.askedForRuntimePermissions) {
                        ArrayList collected = new ArrayList();
                        Iterator iter = missing.iterator();
                        while (iter.hasNext()) {
                            permissionName = ((Permission) iter.next()).permission;
                            if (permissionName != null) {
                                collected.add(permissionName);
                            }
                        }
                        // An empty list means no missing permission has a platform name, for
                        // example a NotificationsPermission below API 33.
                        if (collected.isEmpty()) {
                            collected = null;
                        }

                        if (collected != null) {
                            f.c_2 launcher = permissionFragment.permissionLauncher;
                            if (launcher != null) {
                                Object[] objArr = new String[0];
                                // Nothing is launched when the launcher is null, so the state
                                // stays as it is until a later emission.
                                launcher.a(collected.toArray(objArr));
                            }
                        } else {
                            PermissionController controller = (PermissionController) permissionFragment.permissionStateLazy.getValue();
                            // Instead of launching, it records the request as made with a freshly
                            // filtered set. That sets askedForRuntimePermissions, so the next
                            // emission reaches the settings-dialog or finish branch.
                            controller.updateChecking(permissionFragment.filterNotGranted(permissionFragment.getMissingPermissions()), true);
                        }
                    } else {
                        permissionFragment.showSettingsDialog();
                    }
                } else {
                    PermissionController controller = (PermissionController) permissionFragment.permissionStateLazy.getValue();
                    // The state is reset first so the controller leaves CheckingState; emissions
                    // after this do nothing, and onAllGranted runs once for this check.
                    controller.setState(RetryContinuation.INSTANCE);
                    permissionFragment.onAllGranted.invoke();
                }
            } else {
                PermissionController controller = (PermissionController) permissionFragment.permissionStateLazy.getValue();
                controller.setState(RetryContinuation.INSTANCE);
                permissionFragment.onAllGranted.invoke();
            }
        }
        return n9.H_2.a;
    }
}
