/*
 * Creates the restrictions view model for a fragment. The fragment and its argument bundle go to
 * the saved-state base factory. create assembles a RestrictionsViewModel from the initial document
 * in those arguments, the app's strings, repositories from the dependency container, a status
 * fetcher, the app view model and a tracker named for the screen. create ignores the requested key
 * and class, so it always returns this view model type.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.common.ActivityHolder;
import com.ixrevan.sns.internal.core.common.BundleUtils;
import com.ixrevan.sns.internal.core.domain.ConfigHolder;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.DocumentInfo;
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity;

public final class RestrictionsViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Bundle arguments;
    public final DependencyContainer domainContainer;
    public final ActivityHolder activityHolder;
    public final String screenName;

    public RestrictionsViewModelFactory(
            RestrictionsFragment restrictionsFragment,
            DependencyContainer domainContainer,
            Bundle bundle,
            ActivityHolder activityHolder,
            String screenName
    ) {
        super(restrictionsFragment, bundle);
        this.domainContainer = domainContainer;
        this.arguments = bundle;
        this.activityHolder = activityHolder;
        this.screenName = screenName;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle savedStateHandle) {
        Bundle arguments = this.arguments;
        DocumentInfo initialState = arguments != null
                ? (DocumentInfo) BundleUtils.get(arguments, "arg_initial_state", DocumentInfo.class, null) : null;
        DependencyContainer domainContainer = this.domainContainer;
        return new RestrictionsViewModel(
                initialState,
                new ConfigHolder(((SNSAppActivity) this.activityHolder).getAppViewModel().strings()),
                domainContainer.getCommonRepository(),
                this.domainContainer.getDynamicRepository(),
                new StatusFetcher(this.domainContainer.getCommonRepository()),
                ((SNSAppActivity) this.activityHolder).getAppViewModel(),
                new RestrictionsTracker(this.screenName)
        );
    }
}
