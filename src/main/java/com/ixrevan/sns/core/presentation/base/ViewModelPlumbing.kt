package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A screen's view model built from its own `by viewModels {}` plumbing, as viewModels builds it:
 * [store] and [extras] read the owner (a lazy of the screen) when the model is first used, and
 * [factory] creates it in that owner's store.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified VM : ViewModel> viewModelLazy(noinline store: () -> Any?, noinline extras: () -> Any?, noinline factory: () -> ViewModelProvider.Factory): Lazy<VM> =
    ViewModelLazy(VM::class, store as () -> ViewModelStore, factory, extras as () -> CreationExtras)
