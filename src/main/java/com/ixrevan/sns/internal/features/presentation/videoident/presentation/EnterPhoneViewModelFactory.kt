/*
 * Creates EnterPhoneViewModel for EnterPhoneFragment, wiring its dependencies from the fragment's
 * service locator and handing it the SavedStateHandle that the base factory builds from the
 * fragment and its arguments.
 */
package com.ixrevan.sns.internal.features.presentation.videoident.presentation

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.features.domain.DocumentRepository
import com.ixrevan.sns.internal.features.domain.ProfileFetchUseCase

internal class EnterPhoneViewModelFactory(private val fragment: EnterPhoneFragment) : AbstractSavedStateViewModelFactory(
    fragment, fragment.arguments,
) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // key and modelClass are ignored, so every call returns an EnterPhoneViewModel and the
        // unchecked cast holds only when T is that class; both use cases are new per call, while
        // the repositories come from the locator.
        val serviceLocator: DependencyContainer = fragment.serviceLocator

        return EnterPhoneViewModel(
            countriesUseCase = DocumentRepository(serviceLocator.commonRepository, serviceLocator.dataRepository),
            setApplicantPhoneUseCase = ProfileFetchUseCase(
                serviceLocator.commonRepository,
                serviceLocator.applicantRepository,
            ),
            commonRepository = serviceLocator.commonRepository,
            dataRepository = serviceLocator.dataRepository,
            savedStateHandle = handle,
            extensionProvider = serviceLocator.applicantExtensions,
        ) as T
    }
}
