/*
 * Builds ErrorViewModel instances for SNSErrorFragment with saved-state support. create reads the
 * error, document set type and request key from the fragment arguments, falling back to defaults
 * where they are missing. It takes the app listener and strings from the hosting SNSAppActivity's
 * app view model and pulls both repositories from the dependency container. The activity holder
 * must be present and must be an SNSAppActivity.
 */
package com.ixrevan.sns.internal.features.presentation.error;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.common.ActivityHolder;
import com.ixrevan.sns.internal.core.common.BundleUtils;
import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails;
import com.ixrevan.sns.internal.features.data.model.common.ErrorModel;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.presentation.main.AppListener;
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity;

import com.ixrevan.sns.internal.core.domain.ConfigHolder;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;

public final class ErrorViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final DependencyContainer domainContext;

    public final ActivityHolder appListener;

    public final Bundle arguments;

    public ErrorViewModelFactory(SNSErrorFragment sNSErrorFragment, DependencyContainer dependencyContainer, ActivityHolder activityHolder, Bundle bundle) {
        // The fragment acts as the saved-state registry owner and the same bundle serves as
        // default arguments for the SavedStateHandle.
        super(sNSErrorFragment, bundle);
        this.domainContext = dependencyContainer;
        this.appListener = activityHolder;
        this.arguments = bundle;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle savedStateHandle) {
        ActivityHolder activityHolder = this.appListener;
        // A null holder fails fast with IllegalArgumentException before any argument is read.
        if (activityHolder == null) {
            throw new IllegalArgumentException("SNSErrorFragment requires appListener for ErrorController");
        }
        // Assumes the holder is an SNSAppActivity; any other ActivityHolder throws
        // ClassCastException here.
        AppListener listener = ((SNSAppActivity) activityHolder).getAppViewModel().getListener();
        Bundle bundle = this.arguments;
        // A missing bundle and a missing "arg_error" entry both end in an empty ErrorDetails,
        // which the view model maps to the fatal analytics screen.
        ErrorModel errorModel = bundle != null ? (ErrorModel) BundleUtils.get(bundle, "arg_error", ErrorModel.class, null) : null;
        if (errorModel == null) {
            errorModel = new ErrorDetails();
        }
        ErrorModel errorModel2 = errorModel;
        Bundle bundle2 = this.arguments;
        String string = bundle2 != null ? bundle2.getString("arg_iddocsettype") : null;
        if (string == null) {
            // Same fallback: an absent bundle or key yields "TYPE_UNKNOWN".
            string = "TYPE_UNKNOWN";
        }
        String str2 = string;
        Bundle bundle3 = this.arguments;
        // No fallback here, so the request key stays null when absent.
        String string2 = bundle3 != null ? bundle3.getString("arg_request_key") : null;
        DependencyContainer dependencyContainer = this.domainContext;
        // The strings are wrapped in a new ConfigHolder on each create call.
        return new ErrorViewModel(errorModel2, str2, string2, listener, new ConfigHolder(((SNSAppActivity) activityHolder).getAppViewModel().strings()), dependencyContainer.getCommonRepository(), this.domainContext.getDynamicRepository());
    }
}
