/*
 * Shows a dialog asking the user to turn on location services and feeds the choice into a lazily
 * created LocationServiceController. When the phase becomes CheckRequested, PhaseCheckLambda
 * either resolves at once or shows this dialog. The settings button moves the phase to
 * AwaitingSettingsReturn and opens the system location settings, and onResumed reports the setting
 * once the screen comes back. Cancel or cancellation resolves the check as false.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder;
import com.ixrevan.sns.internal.core.common.FlowExtensions;
import com.ixrevan.sns.internal.core.presentation.common.BaseDialogController;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LocationServicePresenter extends BaseDialogController {

    public final String tag;

    public final Lazy<LocationServiceController> controller;

    public LocationServicePresenter(IdDocSetTypeProvider geoFragment, Function0<LocationServiceController> function0) {
        super(geoFragment);
        this.tag = "LocationService";
        this.controller = LazyKt.lazy(function0);
    }

    /**
     * A cancelled dialog completes the pending check with false, the same as the cancel button.
     */
    public static final void onDialogCancelled(LocationServicePresenter locationServicePresenter, DialogInterface dialogInterface) {
        locationServicePresenter.controller.getValue().resolve(false);
    }

    public static final void onSettingsClicked(LocationServicePresenter locationServicePresenter, DialogInterface dialogInterface, int which) {
        LocationServiceController value = locationServicePresenter.controller.getValue();
        value.log("opened location settings");
        // The phase is set before the settings activity starts, so when the screen resumes,
        // onResumed finds AwaitingSettingsReturn and reads the setting again.
        value.phase.setValue(LocationServiceController.Phase.AwaitingSettingsReturn);
        locationServicePresenter.screen.requireActivity().startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

    public static final void onCancelClicked(LocationServicePresenter locationServicePresenter, DialogInterface dialogInterface, int which) {
        locationServicePresenter.controller.getValue().resolve(false);
    }

    @Override
    public final String getLogPrefix() {
        return this.tag;
    }

    @Override
    public final AlertDialog createDialog(LocalizedStrings localizedStrings) {
        // Each button and the cancel listener ends in a controller call; only the settings button
        // leaves the check pending.
        return new SNSAlertDialogBuilder(this.screen.requireContext()).setMessage(localizedStrings.get("sns_alert_lackOfLocationPermissions"))
                .setCancelable(false)
                .setPositiveButton(localizedStrings.get("sns_alert_action_settings"), (dialog, which) -> onSettingsClicked(this, dialog, which))
                .setNegativeButton(localizedStrings.get("sns_alert_action_cancel"), (dialog, which) -> onCancelClicked(this, dialog, which))
                .setOnCancelListener(dialog -> onDialogCancelled(this, dialog)).create();
    }

    @Override
    public final void onResumed() {
        // Only a resume that follows a settings visit reports back, using a fresh checker to read
        // whether location is on now; any other resume leaves the controller alone.
        if (this.controller.getValue().phaseFlow.getValue() == LocationServiceController.Phase.AwaitingSettingsReturn) {
            this.controller.getValue().onSettingsReturned(((Boolean) LocationEnabledChecks.createEnabledChecker(this.screen.requireContext()).invoke()).booleanValue());
        }
    }

    @Override
    public final void onViewCreated() {
        FlowExtensions.observeState(this.controller.getValue().phaseFlow, this.screen.getViewLifecycleOwner(), new PhaseCheckLambda(this, null));
    }
}
