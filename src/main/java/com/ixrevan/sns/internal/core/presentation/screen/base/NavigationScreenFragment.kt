/*
 * A host fragment keeps its child fragment back stack in step with the list of screen destinations
 * in its view state. Each destination maps to a tag made of class name and hash code, and to a
 * fragment built by createScreen. syncBackstack compares the current back stack entry names with
 * those tags, pops whatever differs, then replaces and pushes fragments for the rest. A back press
 * is offered to the current child first, and the child can stop it there.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.presentation.screen.navigation.CodeInput
import com.ixrevan.sns.internal.core.presentation.screen.navigation.EmailDestination
import com.ixrevan.sns.internal.core.presentation.screen.navigation.Instructions
import com.ixrevan.sns.internal.core.presentation.screen.navigation.PhoneDestination
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenDestination
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenKey
import com.ixrevan.sns.internal.features.presentation.intro.IntroFragment
import com.ixrevan.sns.internal.features.presentation.verification2.code.OtpInputFragment
import com.ixrevan.sns.internal.features.presentation.verification2.email.EmailFragment
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneVerificationFragment
import com.ixrevan.sns.internal.features.presentation.verification2.status.ConfirmationResultFragment
import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.log.tag

internal abstract class NavigationScreenFragment<TViewBinding : ViewBinding, TViewState, TViewModel : BaseViewModel> : BaseFragment<TViewBinding, TViewState, TViewModel>()
    where TViewState: BaseViewState, TViewState: ScreenViewState {

    abstract val containerId: Int

    final override fun handleSuccessState(viewState: BaseViewState, prevState: Bundle?) {
        // A host with no screen yet (EmptyScreenState) leaves its children as they are.
        (viewState as? ViewState)?.let { syncBackstack(it.screenStack as List<ScreenDestination>) }
    }

    /**
     * If the visible child is added and its own onFinishCalled returns false, the host returns
     * false without calling super.
     */
    final override fun onFinishCalled(reason: FinishReason): Boolean {
        if (reason == FinishReason.BackPress) {
            (childFragmentManager.findFragmentById(containerId) as? IdDocSetTypeProvider)?.also {
                if (it.isAdded && !it.onFinishCalled(reason)) {
                    return false
                }
            }
        }
        return super.onFinishCalled(reason)
    }

    fun syncBackstack(screens: List<ScreenDestination>) {
        if (screens.isNotEmpty()) {
            val newStack = screens.map { screenTag(it) }
            val backstack = (0 until childFragmentManager.backStackEntryCount).map { index -> childFragmentManager.getBackStackEntryAt(index).name }
            // The first screen is the root, put in with replace but never added to the back stack,
            // so back stack entry i matches screen i+1. For example, screens [A,B,C] and back
            // stack [B,D] give common [B], size 1.
            val common = backstack.zip(newStack.drop(1)).takeWhile { (first, second) ->
                first == second
            }
            SnsLog.logger.v(
                this.tag(),
                "syncFragmentBackstack: screens=$screens, backstack=$backstack, common=${common.size}"
            )
            with (childFragmentManager) {
                // In that example two entries exceed one common entry, so the stack is popped back
                // to B and B is kept (flags 0). With nothing in common, everything is popped
                // inclusively and at once.
                if (backStackEntryCount > common.size) {
                    if (common.isEmpty()) {
                        popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    } else {
                        popBackStack(backstack[common.size - 1], 0)
                    }
                }
                if (common.isEmpty()) {
                    // The root is replaced only when the fragment in the container has a different
                    // tag, so an unchanged root is not rebuilt.
                    if (findFragmentById(containerId)?.tag != newStack.first()) {
                        beginTransaction().apply {
                            replace(containerId, createScreen(screens.first()), newStack.first())
                            commitNow()
                        }
                    }
                }
                screens.forEachIndexed { index, screen ->
                    if (index <= common.size) {
                        return@forEachIndexed
                    }
                    beginTransaction().apply {
                        replace(containerId, createScreen(screen), newStack[index])
                        addToBackStack(newStack[index])
                        commit()
                    }
                    // Running the commit now means the next replace works on the stack this one
                    // left, and any queued pop is carried out too.
                    executePendingTransactions()
                }
            }
        }
    }

    companion object {

        /**
         * Each destination type gets its own fragment, with its data put in arguments under fixed
         * keys; any other destination throws IllegalArgumentException.
         */
        fun createScreen(screen: ScreenDestination): IdDocSetTypeProvider = when (screen) {
            is CodeInput -> OtpInputFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("otp_screen", screen)
                }
            }
            is Instructions -> IntroFragment().apply {
                arguments = Bundle().apply {
                    putString("sns_param_step", screen.step)
                    putString("sns_param_scene", screen.scene)
                    putString("sns_param_document_type", screen.documentType)
                    putString("sns_param_country_code", screen.countryCode)
                }
            }
            EmailDestination -> EmailFragment()
            PhoneDestination -> PhoneVerificationFragment()
            is ScreenKey -> ConfirmationResultFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("result_screen", screen)
                }
            }
            else -> throw IllegalArgumentException("No screen for $screen")
        }

        fun screenTag(screen: ScreenDestination): String {
            // A destination whose class and hashCode match an existing back stack name counts as
            // already shown, so an equal destination from a new state keeps its fragment.
            return screen::class.simpleName + "_" + screen.hashCode()
        }

    }

}
