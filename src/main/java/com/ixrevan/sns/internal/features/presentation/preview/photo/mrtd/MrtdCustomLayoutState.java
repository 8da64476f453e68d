package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.ixrevan.sns.R;
import com.ixrevan.sns.internal.core.presentation.common.ScreenLifecycleNode;
import com.ixrevan.sns.internal.core.presentation.common.ViewProperty;

public final class MrtdCustomLayoutState extends ScreenLifecycleNode {

    public static final L9.k_2[] delegatedProperties = {com.ixrevan.sns.core.presentation.base.PropertyDelegates.property(MrtdCustomLayoutState.class, "customViewContainer", "getCustomViewContainer()Landroid/widget/FrameLayout;", 0)};

    public boolean containerReady;

    public final D9.a_2 customViewProvider;

    public final String logPrefix;

    public final ViewProperty customViewContainer;

    public MrtdCustomLayoutState(ScreenHost screenHost, D9.a_2 customViewProvider) {
        super(screenHost.viewScope, screenHost);
        this.customViewProvider = customViewProvider;
        this.logPrefix = "MrtdCustomLayoutState";
        // The container is bound by view id through addClearable.
        this.customViewContainer = addClearable(R.id.sns_custom_view_container);
    }

    @Override
    public final String getLogPrefix() {
        return this.logPrefix;
    }

    @Override
    public final void onViewDestroyed() {
        // Reset here so a recreated view does not see the old container as ready.
        this.containerReady = false;
    }
}
