/*
 * Looks up the config's instructions for the step named in the arguments and turns them into a
 * plain map. IntroContentRenderer draws that map into the content and button views. The button
 * reaches the parent fragment's view model and, when it is an IntroSceneHost, launches its
 * runStep. If the container, the step or its instructions are missing, the view stays as inflated
 * and the button gets no handler.
 */
package com.ixrevan.sns.internal.features.presentation.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider
import com.ixrevan.sns.core.presentation.intro.IntroContentRenderer
import com.ixrevan.sns.databinding.SnsFragmentIntroBinding
import com.ixrevan.sns.internal.core.common.ActivityHolder
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.domain.ConfigHolder
import com.ixrevan.sns.internal.features.presentation.main.SNSAppViewModel
import kotlinx.coroutines.launch

/**
 * The instructions of a step's scene inside the step's own screens: the config's intro for the
 * step ("sns_param_step"); its button lets the step (the parent's [IntroSceneHost]) run on.
 */
internal class IntroFragment : BaseFragment<SnsFragmentIntroBinding, BaseViewState, BaseViewModel>() {

    /**
     * This view model is scoped to this fragment; the screen draws nothing from its states.
     */
    override val viewModel: BaseViewModel by viewModels()

    /**
     * Null when the arguments carry no document type.
     */
    override val idDocSetType: String? get() = arguments?.getString("sns_param_document_type")

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentIntroBinding.inflate(inflater, container, false)

    /**
     * Everything is drawn once in onViewCreated, not from view states.
     */
    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each of these three lookups returns early on null, leaving the primary button without a
        // click listener.
        val container = SdkHolder.container ?: return
        val step = arguments?.getString("sns_param_step") ?: return
        val intro = container.dynamicRepository.currentConfig()?.instructions?.get(step) ?: return
        @Suppress("UNCHECKED_CAST")
        val content = with(SNSAppViewModel) { intro.plain() } as Map<String, Any?>
        // Throws ClassCastException if the hosting activity is not an ActivityHolder.
        val renderer = IntroContentRenderer(ConfigHolder(container.dynamicRepository.currentStrings()), requireActivity() as ActivityHolder)
        IntroContentRenderer.render(renderer, view, content, R.id.sns_intro_content, R.id.sns_primary_button)
        // Throws if the inflated layout lacks sns_primary_button.
        view.findViewById<View>(R.id.sns_primary_button)!!.setOnClickListener {
            // A tap does nothing when the parent fragment is not an IdDocSetTypeProvider or its
            // view model is not an IntroSceneHost.
            val host = (parentFragment as? IdDocSetTypeProvider)?.viewModel ?: return@setOnClickListener
            // Launched in the host's scope, so runStep keeps running after this view goes and
            // stops when the host view model is cleared.
            if (host is IntroSceneHost) host.viewModelScope.launch { host.runStep() }
        }
    }
}
