/*
 * Camera-screen node that, when the CAMERA_FULL_SCREEN option is on, changes how the activity
 * window handles the status bar once the view is created and restores it when the view is
 * destroyed. The decor view carries a tag holding this controller's string form. onViewCreated
 * writes the tag, and onViewDestroyed restores the window only while the tag still matches. This
 * way only the controller that last claimed the window undoes the changes, and a nested or later
 * camera screen's setup is not reverted by an earlier one.
 */
package com.ixrevan.sns.internal.core.presentation.common;

import J0.I0_2;
import J0.m1_2;
import J0.u0_2;

import android.view.Window;

import com.ixrevan.sns.core.presentation.base.PropertyDelegates;
import com.ixrevan.sns.internal.features.presentation.camera.CameraScreen;
import com.ixrevan.sns.internal.features.presentation.camera.CameraScreenParams;
import com.ixrevan.sns.internal.ff.FeatureFlags;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class TransparentStatusBarController extends ScreenLifecycleNode {
    /**
     * Property metadata built once in the static block, with a single entry for isEnabled.
     */
    public static final KProperty[] delegates;
    /**
     * Captures the feature flag's value when the controller is constructed; its getValue(this)
     * gates both the setup and the restore.
     */
    public final SimulationConfigDto fullScreenOption = new SimulationConfigDto("CAMERA_FULL_SCREEN", FeatureFlags.cameraFullScreen.isEnabled());
    public final String tag = "TransparentStatusBar";

    static {
        Class<TransparentStatusBarController> cls = TransparentStatusBarController.class;
        delegates = new KProperty[]{PropertyDelegates.property(cls, "isEnabled", "isEnabled()Z", 0)};
    }

    public TransparentStatusBarController(CameraScreen cameraScreen) {
        super(cameraScreen, null);
    }

    @Override
    public final void onViewCreated() {
        KProperty kProperty = delegates[0];
        if (this.fullScreenOption.getValue(this)) {
            Window window = screen.requireActivity().getWindow();
            u0_2.b(window, false);
            m1_2 insetsController = new m1_2(window, screen.requireView());
            insetsController.a(I0_2.s_2.h());
            insetsController.f(2);
            // Marks this controller as the owner so only it restores the status bar.
            window.getDecorView().setTag(com.ixrevan.sns.R.id.sns_fullscreen_owner, toString());
        }
    }

    @Override
    public final void onViewDestroyed() {
        KProperty kProperty = delegates[0];
        if (this.fullScreenOption.getValue(this)) {
            Window window = screen.requireActivity().getWindow();
            // If another controller has written its own string to the tag since, this one leaves
            // the window as that controller set it.
            if (Intrinsics.areEqual(window.getDecorView().getTag(com.ixrevan.sns.R.id.sns_fullscreen_owner), toString())) {
                window.getDecorView().setTag(com.ixrevan.sns.R.id.sns_fullscreen_owner, null);
                u0_2.b(window, true);
                new m1_2(window, screen.requireView()).g(I0_2.s_2.h());
            }
        }
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    public TransparentStatusBarController(CameraScreenParams cameraScreenParams) {
        // Uses the params' screen and passes the params object on as the second base-class
        // argument.
        super(cameraScreenParams.screen, cameraScreenParams);
    }
}
