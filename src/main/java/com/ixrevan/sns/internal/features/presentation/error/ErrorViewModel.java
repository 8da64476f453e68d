/*
 * View model behind the error screen. The constructor picks the analytics screen from the runtime
 * class of the ErrorModel and starts with a CANCELLED outcome. buildViewStateFlow wraps an
 * ErrorViewStateFlow, given the applicant data and this view model, in a cold flow. When the
 * screen finishes, onFinishCalled reports the error, finish reason, current outcome and request
 * key to the app listener as one ErrorClosure.
 */
package com.ixrevan.sns.internal.features.presentation.error;

import kotlinx.coroutines.flow.Flow;

import com.ixrevan.sns.core.presentation.base.ApplicantData;
import com.ixrevan.sns.core.presentation.base.BaseViewModel2;
import com.ixrevan.sns.core.presentation.base.ViewModelOptions;
import com.ixrevan.sns.internal.core.analytics.Screen;
import com.ixrevan.sns.internal.core.common.FinishReason;
import com.ixrevan.sns.internal.core.domain.ConfigHolder;
import com.ixrevan.sns.internal.core.presentation.screen.base.ErrorClosure;
import com.ixrevan.sns.internal.core.presentation.screen.base.Outcome;
import com.ixrevan.sns.internal.core.presentation.screen.base.ErrorClosureListener;
import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails;
import com.ixrevan.sns.internal.features.data.model.common.ErrorEventData;
import com.ixrevan.sns.internal.features.data.model.common.ErrorModel;
import com.ixrevan.sns.internal.features.data.model.common.ErrorNetworkModel;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.data.repository.extensions.ApplicantExtensions;
import com.ixrevan.sns.internal.features.presentation.main.AppListener;

public final class ErrorViewModel extends BaseViewModel2 {

    public final ErrorModel error;

    public final String iddocType;

    public final ApplicantExtensions extensions;

    public final String requestKey;

    public final ErrorClosureListener listener;

    /**
     * Mutable; the value it holds at finish time is what the listener receives, so it must be set
     * before the screen closes.
     */
    public Outcome outcome;
    public final Screen screen;

    public ErrorViewModel(ErrorModel errorModel, String str, String str2, AppListener appListener, ConfigHolder configHolder, CommonRepository commonRepository, DynamicRepository dynamicRepository) {
        super(commonRepository, dynamicRepository, new ViewModelOptions(1));
        this.error = errorModel;
        this.iddocType = str;
        this.requestKey = str2;
        this.listener = appListener;
        this.extensions = configHolder;
        // The analytics screen depends on the kind of error shown.
        Screen screen = Screen.Other;
        // Checks run in order, so a model matching several types takes the first: ErrorDetails
        // gives OopsFatalScreen, ErrorNetworkModel gives OopsNetworkScreen, ErrorEventData gives
        // OopsActionScreen, and anything else keeps Other.
        this.screen = errorModel instanceof ErrorDetails ? Screen.OopsFatalScreen : errorModel instanceof ErrorNetworkModel ? Screen.OopsNetworkScreen : errorModel instanceof ErrorEventData ? Screen.OopsActionScreen : screen;
        this.outcome = Outcome.CANCELLED;
    }

    @Override
    public Flow buildViewStateFlow(ApplicantData applicantData) {
        // The flow is cold, so the ErrorViewStateFlow block runs anew for each collector.
        return kotlinx.coroutines.flow.FlowKt.flow(new ErrorViewStateFlow(applicantData, this));
    }

    @Override
    public boolean onFinishCalled(FinishReason finishReason) {
        ErrorClosureListener errorClosureListener = this.listener;
        // The request key may be null when the fragment arguments lacked it; it is passed on
        // unchanged.
        ErrorClosure errorClosure = new ErrorClosure(this.error, finishReason, this.outcome, this.requestKey);
        ((AppListener) errorClosureListener).onErrorClosed(errorClosure);
        return false;
    }

    public void onHandleError(ErrorModel errorModel) {
    }
}
