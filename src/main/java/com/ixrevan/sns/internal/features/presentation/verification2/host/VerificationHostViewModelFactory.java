/*
 * Creates VerificationHostViewModel for a VerificationStepHostFragment through a saved-state
 * factory, so the model gets a SavedStateHandle seeded from the fragment's arguments. Dependencies
 * are taken from the fragment's service locator when create runs. The settings, attempt store,
 * instructions resolver and base view model all share that single handle.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.core.presentation.screen.base.InstructionsResolver;
import com.ixrevan.sns.internal.features.presentation.verification.VerificationSettings;

import java.util.Map;
import java.util.Set;

public final class VerificationHostViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final VerificationStepHostFragment fragment;

    public final ValidationIdentifierType identifierType;

    public final boolean canRetry;
    public final boolean showHints;

    public VerificationHostViewModelFactory(
            VerificationStepHostFragment fragment,
            ValidationIdentifierType identifierType,
            boolean canRetry,
            boolean showHints) {
        // The fragment acts as the saved-state registry owner, and its arguments become the
        // handle's default values; null arguments mean no defaults.
        super(fragment, fragment.getArguments());
        this.fragment = fragment;
        this.identifierType = identifierType;
        this.canRetry = canRetry;
        this.showHints = showHints;
    }

    @Override
    public final ViewModel create(
            String key,
            Class modelClass,
            SavedStateHandle handle) {
        DependencyContainer serviceLocator = fragment.getServiceLocator();
        // Arguments are matched by position: canRetry is passed as allowCodeRequest and showHints
        // as allowEditing. So showHints=false makes the model request a code automatically.
        return new VerificationHostViewModel(
                identifierType,
                canRetry,
                showHints,
                new VerificationSettings(handle, (Map) serviceLocator.getSettingsMap()),
                new LatestAttemptStore(handle),
                (CommonRepository) serviceLocator.getCommonRepository(),
                (DynamicRepository) serviceLocator.getDynamicRepository(),
                handle,
                new InstructionsResolver(handle, (DynamicRepository) serviceLocator.getDynamicRepository(),
                        (Set) serviceLocator.getInstructionSteps())
        );
    }
}
