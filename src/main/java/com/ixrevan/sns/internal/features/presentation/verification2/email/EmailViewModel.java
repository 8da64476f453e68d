package com.ixrevan.sns.internal.features.presentation.verification2.email;

import U9.S_2;

import androidx.lifecycle.d0_2;

import com.ixrevan.sns.core.presentation.base.ApplicantData;
import com.ixrevan.sns.core.presentation.base.BaseViewModel2;
import com.ixrevan.sns.core.presentation.base.ViewModelOptions;
import com.ixrevan.sns.internal.core.common.StateCollector;
import com.ixrevan.sns.internal.features.data.model.common.Applicant;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;
import com.ixrevan.sns.internal.features.data.repository.extensions.ApplicantExtensions;
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel;

/**
 * Screen model for email entry. The host must be a VerificationHostViewModel, because the
 * constructor casts it to reach the message bus.
 */
public final class EmailViewModel extends BaseViewModel2 {
    public static final int $stable = 0;
    public final EmailHost host;
    public final U9.B_2 inputText;
    public final ApplicantExtensions repository;

    public final U9.B_2 buttonError = S_2.a(null);

    public EmailViewModel(EmailHost host, ApplicantExtensions applicantExtensions, CommonRepository commonRepository, DynamicRepository dynamicRepository) {
        super(commonRepository, dynamicRepository, new ViewModelOptions(3));
        this.host = host;
        this.repository = applicantExtensions;
        this.inputText = S_2.a(null);
        // Every change to inputText resets buttonError to null through ClearErrorAction.
        StateCollector.collectIn(this.inputText, d0_2.a(this), new ClearErrorAction(this, null));
        U9.g_2 hostMessages = U9.i_2.x(((VerificationHostViewModel) host).messageBus.messages);
        // Host messages pass through MappedFlow, NestedMappedFlow and DelegatingFlow. Each value
        // that reaches TextChangeAction is stored in buttonError as an InformationalMessage.
        StateCollector.collectIn(
            U9.i_2.x(
                new DelegatingFlow(
                    new NestedMappedFlow(
                        new MappedFlow(
                            hostMessages,
                            this
                        )
                    )
                )
            ),
            d0_2.a(this),
            new TextChangeAction(this, null)
        );
    }

    @Override  // com.ixrevan.sns.core.presentation.base.BaseViewModel2
    public final U9.g_2 buildViewStateFlow(ApplicantData applicantData) {
        Applicant applicant = applicantData.applicant;
        // Without an applicant or localized strings, a placeholder state is shown, with the input
        // disabled and a disabled button that has no text.
        if (applicant == null) {
            return U9.i_2.E(new ViewState());
        }
        LocalizedStrings localizedStrings = applicantData.localizedStrings;
        if (localizedStrings == null) {
            return U9.i_2.E(new ViewState());
        }

        // The argument order must match ViewStateBuilder.invoke, which casts the values as String,
        // Long, HostState and EmailMessage in that order.
        return U9.i_2.l(
                this.inputText,
                U9.i_2.Z(this.inputText, new ResendCountdownTransform(this, null)),
                U9.i_2.Z(this.inputText, new HostStateTransform(this, null)),
                this.buttonError,
                new ViewStateBuilder(this, applicant, localizedStrings, null)
        );

    }
}
