/*
 * View model for the email step. It keeps the trimmed input and a nullable message in two state
 * flows, clears the message whenever the input changes, and turns host texts that pass the filter
 * chain into informational messages. buildViewStateFlow combines the input, two derived flows and
 * the message into ViewState objects through ViewStateBuilder.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;



import com.ixrevan.sns.core.presentation.base.ApplicantData;
import com.ixrevan.sns.core.presentation.base.BaseViewModel2;
import com.ixrevan.sns.core.presentation.base.ViewModelOptions;
import com.ixrevan.sns.internal.core.common.FlowCollectingKt;
import com.ixrevan.sns.internal.features.data.model.common.Applicant;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;
import com.ixrevan.sns.internal.features.data.repository.extensions.ApplicantExtensions;
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel;

public final class EmailViewModel extends BaseViewModel2 {
    public static final int $stable = 0;
    public final EmailHost host;
    /**
     * Trimmed user input; null until the first edit arrives from EmailTextWatcher.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow inputText;
    public final ApplicantExtensions repository;

    /**
     * The EmailMessage currently shown under the input, or null; it is written by ClearErrorAction
     * and TextChangeAction.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow buttonError = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public EmailViewModel(EmailHost host, ApplicantExtensions applicantExtensions, CommonRepository commonRepository, DynamicRepository dynamicRepository) {
        super(commonRepository, dynamicRepository, new ViewModelOptions(3));
        this.host = host;
        this.repository = applicantExtensions;
        this.inputText = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        // Collected in the view model scope, so it stops when the view model is cleared.
        FlowCollectingKt.collectIn(this.inputText, androidx.lifecycle.ViewModelKt.getViewModelScope(this), new ClearErrorAction(this, null));
        // The host must be a VerificationHostViewModel or this cast throws. Null attempts from its
        // store are dropped.
        kotlinx.coroutines.flow.Flow hostMessages = kotlinx.coroutines.flow.FlowKt.filterNotNull(((VerificationHostViewModel) host).attemptStore.latestAttemptDelegate);
        // Each collector wraps the next, so a value passes EmailMatchingFilter, then
        // EmailTextFilter, then EmailTextCollector. Non-null results become InformationalMessage
        // via TextChangeAction.
        FlowCollectingKt.collectIn(
            kotlinx.coroutines.flow.FlowKt.filterNotNull(
                new DelegatingFlow(
                    new NestedMappedFlow(
                        new MappedFlow(
                            hostMessages,
                            this
                        )
                    )
                )
            ),
            androidx.lifecycle.ViewModelKt.getViewModelScope(this),
            new TextChangeAction(this, null)
        );
    }

    @Override  // com.ixrevan.sns.core.presentation.base.BaseViewModel2
    public final kotlinx.coroutines.flow.Flow buildViewStateFlow(ApplicantData applicantData) {
        Applicant applicant = applicantData.getApplicant();
        // Without an applicant or strings there is nothing to render, so a single default state
        // with disabled input and button is emitted.
        if (applicant == null) {
            return kotlinx.coroutines.flow.FlowKt.flowOf(new ViewState());
        }
        LocalizedStrings localizedStrings = applicantData.getLocalizedStrings();
        if (localizedStrings == null) {
            return kotlinx.coroutines.flow.FlowKt.flowOf(new ViewState());
        }

        // combine waits until all four sources have emitted. transformLatest cancels the previous
        // derived work on new input. ViewStateBuilder receives the values in this order as text,
        // countdown, host state and message.
        return kotlinx.coroutines.flow.FlowKt.combine(
                this.inputText,
                kotlinx.coroutines.flow.FlowKt.transformLatest(this.inputText, new EmailSourceLambda(this)),
                kotlinx.coroutines.flow.FlowKt.transformLatest(this.inputText, new EmailStateLambda(this)),
                this.buttonError,
                new ViewStateBuilder(this, applicant, localizedStrings, null)
        );

    }
}
