/*
 * Builds ConfirmationResultViewModel instances for a ConfirmationResultFragment. The outcome and
 * identifier type come from the ScreenKey, and the repositories come from the fragment's
 * DependencyContainer. The parent fragment's view model serves as the StatusHost, so the fragment
 * must sit inside a parent that is an IdDocSetTypeProvider whose view model implements StatusHost.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.core.presentation.base.BaseViewModel;
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenKey;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;

import kotlin.jvm.internal.Reflection;

public final class ConfirmationResultViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final ConfirmationResultFragment fragment;
    public final ScreenKey navArgs;

    public ConfirmationResultViewModelFactory(ConfirmationResultFragment confirmationResultFragment, ScreenKey screenKey) {
        // Passing the fragment's arguments as defaults seeds the SavedStateHandle from them.
        super(confirmationResultFragment, confirmationResultFragment.getArguments());
        this.fragment = confirmationResultFragment;
        this.navArgs = screenKey;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle savedStateHandle) {
        // A missing parent, or one that is not an IdDocSetTypeProvider, fails here with an
        // exception before the StatusHost check.
        BaseViewModel parentViewModel = ((IdDocSetTypeProvider) this.fragment.getParentFragment()).getViewModel();
        if (parentViewModel instanceof StatusHost) {
            DependencyContainer serviceLocator = this.fragment.getServiceLocator();
            return new ConfirmationResultViewModel((StatusHost) parentViewModel, this.navArgs.getSuccess(), this.navArgs.getIdentifierType(), (CommonRepository) serviceLocator.getCommonRepository(), (DynamicRepository) serviceLocator.getDynamicRepository());
        }
        // Reached when the parent view model is not a StatusHost. The message names both simple
        // class names.
        throw new IllegalStateException((Reflection.getOrCreateKotlinClass(ConfirmationResultFragment.class).getSimpleName() + " requires parent VM to implement " + Reflection.getOrCreateKotlinClass(StatusHost.class).getSimpleName()).toString());
    }
}
