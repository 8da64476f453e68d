package com.ixrevan.sns.core.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch

/**
 * The base of the screens that show a layout by id and render the one state of a
 * [BaseStateViewModel] ([handleState]); events go the same way as in [BaseFragment].
 */
abstract class BaseStateFragment<S : BaseState, VM : BaseViewModel> : BaseFragment<ViewBinding, S, BaseViewModel>() {

    /** The screen's layout. */
    abstract val layoutId: Int?

    abstract fun handleState(state: BaseState, savedInstanceState: Bundle?)

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = layoutId?.let { inflater.inflate(it, container, false) } ?: View(inflater.context)
        return ViewBinding { root }
    }

    final override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewModel as? BaseStateViewModel<*>)?.let { model ->
            model.prepare()
            viewLifecycleOwner.lifecycleScope.launch { model.state.collect { handleState(it, savedInstanceState) } }
        }
    }
}
