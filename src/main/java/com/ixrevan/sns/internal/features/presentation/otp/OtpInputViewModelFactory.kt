/*
 * Supplies the code-entry screen's view model, building OtpInputViewModel from the screen's
 * arguments, the saved-state handle and two repositories of the dependency container.
 */
package com.ixrevan.sns.internal.features.presentation.otp

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixrevan.sns.internal.core.domain.DependencyContainer

/** Builds the code entry's view model from the screen's arguments and the session's repositories. */
internal class OtpInputViewModelFactory(
    fragment: OtpInputFragment,
    private val arguments: Bundle?,
    private val container: DependencyContainer,
) : AbstractSavedStateViewModelFactory(fragment, arguments) {

    /**
     * Whatever class is asked for, an OtpInputViewModel is returned; key and modelClass are not
     * read, so the cast only holds for that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        OtpInputViewModel(arguments, handle, container.commonRepository, container.dynamicRepository) as T
}
