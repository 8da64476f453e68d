package com.ixrevan.sns.internal.features.presentation.verification2.email;

import E9.M_2;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.c0_2;

import com.ixrevan.sns.core.presentation.base.BaseViewModel;
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;

/**
 * Builds an EmailViewModel from the parent fragment's view model and the fragment's service
 * locator.
 */
public final class EmailViewModelFactory extends androidx.lifecycle.a_2 {
    public final EmailFragment fragment;

    public EmailViewModelFactory(EmailFragment emailFragment) {
        super(emailFragment, emailFragment.getArguments());
        this.fragment = emailFragment;
    }

    @Override // androidx.lifecycle.a_2
    public final c0_2 create(String key, Class modelClass, Q_2 handle) {
        // A parent fragment that is not an IdDocSetTypeProvider fails here with
        // ClassCastException. A parent view model that is not an EmailHost fails below with
        // IllegalStateException, which names both classes.
        BaseViewModel viewModel = ((IdDocSetTypeProvider) fragment.getParentFragment()).getViewModel$idensic_mobile_sdk_aar_defaultRelease();
        if (!(viewModel instanceof EmailHost)) {
            viewModel = null;
        }
        EmailHost emailHost = (EmailHost) viewModel;
        if (emailHost == null) {
            throw new IllegalStateException((M_2.b(EmailFragment.class).d() + " requires parent VM to implement " + M_2.b(EmailHost.class).d()).toString());
        }

        DependencyContainer serviceLocator = fragment.getServiceLocator$idensic_mobile_sdk_aar_defaultRelease();

        return new EmailViewModel(
                emailHost,
                serviceLocator.applicantExtensions,
                (CommonRepository) serviceLocator.commonRepository.getValue(),
                (DynamicRepository) serviceLocator.dynamicRepository.getValue());
    }
}
