/*
 * Builds PaymentMethodSelectorViewModel for the selector fragment. The fragment and its bundle go
 * to the saved-state factory base. create then builds the view model from the stored document and
 * from the common and dynamic repositories taken from the dependency container.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;

public final class SelectorViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final Document document;

    public final DependencyContainer dependencyContainer;

    public SelectorViewModelFactory(Document document, SelectorFragment selectorFragment, DependencyContainer dependencyContainer, Bundle bundle) {
        super(selectorFragment, bundle);
        this.document = document;
        this.dependencyContainer = dependencyContainer;
    }

    public final ViewModel create(String str, Class cls, SavedStateHandle handle) {
        // The repositories are read from the container on each create call, not once in the
        // constructor.
        return new PaymentMethodSelectorViewModel(this.document, (CommonRepository) this.dependencyContainer.getCommonRepository(), (DynamicRepository) this.dependencyContainer.getDynamicRepository());
    }
}
