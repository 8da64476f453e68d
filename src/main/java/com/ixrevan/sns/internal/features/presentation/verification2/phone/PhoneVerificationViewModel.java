/*
 * View model for the phone verification step. It owns a PhoneNumberController and derives two
 * flows from the controller's input with transformLatest. It also starts a load coroutine and
 * clears the message whenever the input changes. It replaces that message with text taken from the
 * host's latest attempt. buildViewStateFlow combines the input, both derived flows, the load state
 * and the message into the view state through PhoneStateMapper.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import com.ixrevan.sns.core.presentation.base.ApplicantData;
import com.ixrevan.sns.core.presentation.base.BaseViewModel2;
import com.ixrevan.sns.core.presentation.base.ViewModelOptions;
import com.ixrevan.sns.internal.core.common.FlowCollectingKt;
import com.ixrevan.sns.internal.features.data.model.common.Applicant;
import com.ixrevan.sns.internal.features.data.model.common.DocumentType;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;
import com.ixrevan.sns.internal.features.data.repository.extensions.ApplicantExtensions;
import com.ixrevan.sns.internal.features.domain.DocumentRepository;
import com.ixrevan.sns.internal.features.domain.PhoneNumberResolver;
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PhoneVerificationViewModel extends BaseViewModel2 {
    public static final int DEFAULT_VALUE = 0;
    public final PhoneHost host;
    public final DocumentRepository documentRepository;
    public final ApplicantExtensions pExtensions;
    public final PhoneNumberController controller;
    /**
     * Starts as null and is one of the five flows combined into the view state.
     */
    public final MutableStateFlow loadState = StateFlowKt.MutableStateFlow(null);
    /**
     * Written by two collectors: ClearMessageContinuation sets null on each input change, and
     * SetMessageContinuation sets an InformationalMessage for each attempt text. Whichever runs
     * last wins.
     */
    public final MutableStateFlow<PhoneMessage> message = StateFlowKt.MutableStateFlow(null);
    public final Flow lookupFlow;

    public final Flow sourceFlow;

    public PhoneVerificationViewModel(PhoneHost host, DocumentRepository documentRepository, ApplicantExtensions applicantExtensions, CommonRepository commonRepository, DynamicRepository dynamicRepository, SavedStateHandle savedStateHandle) {
        super(commonRepository, dynamicRepository, new ViewModelOptions(3));
        this.host = host;
        this.documentRepository = documentRepository;
        this.pExtensions = applicantExtensions;
        DocumentType documentType = DocumentType.fromValue("PHONE_VERIFICATION");
        this.controller = new PhoneNumberController(this, savedStateHandle, documentType, "PhoneVerificationViewModel", new PhoneNumberResolver());
        // transformLatest cancels the running transform for the previous input when a new one
        // arrives, so only the newest number's work completes.
        this.lookupFlow = FlowKt.transformLatest(controller.inputState, new PhoneCodeLookupFunction(this, null));
        this.sourceFlow = FlowKt.transformLatest(controller.inputState, new PhoneCodeSourceFunction(this, null));

        // The load runs in viewModelScope and is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PhoneVerificationLoadFunction(this, null));

        FlowCollectingKt.collectIn(controller.inputState, ViewModelKt.getViewModelScope(this), new ClearMessageContinuation(this, null));
        // The host must be a VerificationHostViewModel here, since its attempt store is read. Null
        // attempts and null texts are filtered out before a message is set.
        FlowCollectingKt.collectIn(FlowKt.filterNotNull(new PhoneTextFlow(new PhoneMappedFlow(new PhoneStateFlow(FlowKt.filterNotNull(((VerificationHostViewModel) host).attemptStore.latestAttemptDelegate), this)))), ViewModelKt.getViewModelScope(this), new SetMessageContinuation(this, null));
    }

    @Override
    public final String getDocumentType() {
        return "PHONE_VERIFICATION";
    }

    @Override
    public final Flow buildViewStateFlow(ApplicantData applicantData) {
        Applicant applicant = applicantData.getApplicant();
        if (applicant == null) {
            return FlowKt.flowOf(new PhoneViewState());
        } else {
            LocalizedStrings localization = applicantData.getStrings();
            return localization == null ? FlowKt.flowOf(new PhoneViewState()) : FlowKt.combine(this.controller.inputState, this.lookupFlow, this.loadState, this.sourceFlow, this.message, new PhoneStateMapper(this, applicant, localization, null));
        }
    }
}
