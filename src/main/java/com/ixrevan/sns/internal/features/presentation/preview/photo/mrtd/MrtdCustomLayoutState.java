/*
 * Lifecycle node for a custom view area on the screen. It is attached to a parent node and shares
 * that parent's screen. It holds a provider for the custom view and a container registered under a
 * view id, and resets its ready flag when the view is destroyed.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.ixrevan.sns.R;
import com.ixrevan.sns.internal.core.presentation.common.ScreenLifecycleNode;
import com.ixrevan.sns.internal.core.presentation.common.ScreenViewHolder;

public final class MrtdCustomLayoutState extends ScreenLifecycleNode {

    /**
     * Reflection metadata for the delegated customViewContainer property, which has a FrameLayout
     * getter.
     */
    public static final kotlin.reflect.KProperty[] delegatedProperties = {com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdCustomLayoutState.class, "customViewContainer", "getCustomViewContainer()Landroid/widget/FrameLayout;", 0)};

    /**
     * Only cleared here, in onViewDestroyed. Nothing in this class sets it to true.
     */
    public boolean containerReady;

    public final kotlin.jvm.functions.Function0 customViewProvider;

    public final String logPrefix;

    public final ScreenViewHolder customViewContainer;

    public MrtdCustomLayoutState(ScreenLifecycleNode parent, kotlin.jvm.functions.Function0 customViewProvider) {
        // The parent's screen is reused, so this node is tied to the same screen as its parent.
        super(parent.screen, parent);
        this.customViewProvider = customViewProvider;
        this.logPrefix = "MrtdCustomLayoutState";
        // The container is registered through addClearable with the sns_custom_view_container id
        // and stored for later use.
        this.customViewContainer = addClearable(R.id.sns_custom_view_container);
    }

    @Override
    public final String getLogPrefix() {
        return this.logPrefix;
    }

    @Override
    public final void onViewDestroyed() {
        // Resetting the flag on view destruction means a recreated view does not inherit the
        // previous readiness.
        this.containerReady = false;
    }
}
