/*
 * Builds the CodeConfirmationViewModel for an OtpInputFragment. The fragment's parent must expose
 * a view model that is a VerificationHost. That host is passed in together with the identifier and
 * verification type from the CodeInput navigation parameters, plus use cases and repositories
 * taken from the fragment's service locator.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.core.presentation.base.BaseViewModel;
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.core.presentation.screen.navigation.CodeInput;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.ApplicantUseCase;
import com.ixrevan.sns.internal.features.domain.DocumentStatusUseCase;

import kotlin.jvm.internal.Reflection;

public final class ViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final OtpInputFragment fragment;
    public final CodeInput navigationParams;

    public ViewModelFactory(OtpInputFragment otpInputFragment, CodeInput codeInput) {
        // The fragment serves as the saved-state registry owner, and its arguments serve as the
        // default state.
        super(otpInputFragment, otpInputFragment.getArguments());
        this.fragment = otpInputFragment;
        this.navigationParams = codeInput;
    }

    /**
     * The key, the requested class and the SavedStateHandle are all ignored; every call returns a
     * new CodeConfirmationViewModel.
     */
    public final ViewModel create(String key, Class cls, SavedStateHandle handle) {
        // A parent fragment that is not an IdDocSetTypeProvider fails here with
        // ClassCastException, before the host check is reached.
        BaseViewModel viewModel2 = ((IdDocSetTypeProvider) this.fragment.getParentFragment()).getViewModel();
        VerificationHost verificationHost = (VerificationHost) (!(viewModel2 instanceof VerificationHost) ? null : viewModel2);
        if (verificationHost != null) {
            DependencyContainer serviceLocator = this.fragment.getServiceLocator();
            CodeInput codeInput = this.navigationParams;
            // Both use cases wrap the same applicant repository instance from the service locator.
            return new CodeConfirmationViewModel(verificationHost, codeInput.identifier, codeInput.verificationType, new ApplicantUseCase(serviceLocator.getApplicantRepository()), new DocumentStatusUseCase(serviceLocator.getApplicantRepository()), (CommonRepository) serviceLocator.getCommonRepository(), (DynamicRepository) serviceLocator.getDynamicRepository());
        }
        // With a parent view model that is not a host, the message reads, for example,
        // OtpInputFragment requires parent VM to implement VerificationHost.
        throw new IllegalStateException((Reflection.getOrCreateKotlinClass(OtpInputFragment.class).getSimpleName() + " requires parent VM to implement " + Reflection.getOrCreateKotlinClass(VerificationHost.class).getSimpleName()).toString());
    }
}
