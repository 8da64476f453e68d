/*
 * Creates the PhoneVerificationViewModel for a fragment. It takes the host from the parent
 * fragment's view model and the repositories from the fragment's service locator. The fragment's
 * arguments become the default values of the saved state handle.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.core.presentation.base.BaseViewModel;
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.domain.DocumentRepository;

import kotlin.jvm.internal.Reflection;

public final class PhoneVerificationViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final PhoneVerificationFragment fragment;

    public PhoneVerificationViewModelFactory(PhoneVerificationFragment fragment) {
        super(fragment, fragment.getArguments());
        this.fragment = fragment;
    }

    @Override
    public final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // The parent fragment must implement IdDocSetTypeProvider, and its view model must
        // implement PhoneHost, or creation fails with an IllegalStateException naming both types.
        BaseViewModel parentVM = ((IdDocSetTypeProvider) this.fragment.getParentFragment()).getViewModel();
        final PhoneHost host = (PhoneHost) (parentVM instanceof PhoneHost ? parentVM : null);
        if (host == null) {
            throw new IllegalStateException(("" + Reflection.getOrCreateKotlinClass(PhoneVerificationFragment.class).getSimpleName() + " requires parent VM to implement " + Reflection.getOrCreateKotlinClass(PhoneHost.class).getSimpleName()).toString());
        }
        DependencyContainer container = this.fragment.getServiceLocator();
        // The model class argument is not checked: a PhoneVerificationViewModel cast to T is
        // returned for any class. The DocumentRepository is built from the same common and dynamic
        // repositories that are also passed separately.
        return (T) new PhoneVerificationViewModel(
                host,
                new DocumentRepository(container.getCommonRepository(), container.getDynamicRepository()),
                container.getApplicantExtensions(),
                container.getCommonRepository(),
                container.getDynamicRepository(),
                handle
        );
    }
}
