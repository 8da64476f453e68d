/*
 * Builds EmailViewModel for an EmailFragment. It takes the host from the parent fragment's view
 * model and the repositories from the fragment's service locator. The key, class and saved-state
 * handle are ignored, so every request yields an EmailViewModel.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;



import com.ixrevan.sns.core.presentation.base.BaseViewModel;
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;

public final class EmailViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {
    public final EmailFragment fragment;

    public EmailViewModelFactory(EmailFragment emailFragment) {
        // The fragment serves as saved-state owner, and its arguments become the default
        // arguments.
        super(emailFragment, emailFragment.getArguments());
        this.fragment = emailFragment;
    }

    @Override // androidx.lifecycle.AbstractSavedStateViewModelFactory
    public final androidx.lifecycle.ViewModel create(String key, Class modelClass, androidx.lifecycle.SavedStateHandle handle) {
        // The parent fragment must implement IdDocSetTypeProvider, or this cast throws
        // ClassCastException.
        BaseViewModel viewModel = ((IdDocSetTypeProvider) fragment.getParentFragment()).getViewModel();
        // A parent view model that is not an EmailHost is treated like a missing one.
        if (!(viewModel instanceof EmailHost)) {
            viewModel = null;
        }
        EmailHost emailHost = (EmailHost) viewModel;
        if (emailHost == null) {
            // Fails fast with a message built from simple class names, such as "EmailFragment
            // requires parent VM to implement EmailHost".
            throw new IllegalStateException((kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EmailFragment.class).getSimpleName() + " requires parent VM to implement " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EmailHost.class).getSimpleName()).toString());
        }

        DependencyContainer serviceLocator = fragment.getServiceLocator();

        // The repositories are read from the locator on each create call, and the two casts throw
        // if the locator returns other types.
        return new EmailViewModel(
                emailHost,
                serviceLocator.getApplicantExtensions(),
                (CommonRepository) serviceLocator.getCommonRepository(),
                (DynamicRepository) serviceLocator.getDynamicRepository());
    }
}
