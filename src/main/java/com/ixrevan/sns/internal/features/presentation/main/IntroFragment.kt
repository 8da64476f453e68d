/*
 * Draws the intro the app view model gives for its current step, through IntroContentRenderer. The
 * button reports that the intro is done. It requires its activity to be an SNSAppActivity.
 */
package com.ixrevan.sns.internal.features.presentation.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.intro.IntroContentRenderer
import com.ixrevan.sns.internal.core.domain.ConfigHolder

/**
 * The intro the config asks for before a step: its title, subtitle and content blocks drawn by
 * IntroContentRenderer; its button continues to the step.
 */
internal class IntroFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sns_fragment_intro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws ClassCastException under any other activity.
        val activity = requireActivity() as SNSAppActivity
        val app = activity.appViewModel
        // With no current step or no intro for it, nothing is drawn and the button gets no
        // listener.
        val intro = app.step.value?.let(app::introFor) ?: return
        val renderer = IntroContentRenderer(ConfigHolder(app.strings()), activity)
        IntroContentRenderer.render(renderer, view, intro, R.id.sns_intro_content, R.id.sns_primary_button)
        view.findViewById<View>(R.id.sns_primary_button)!!.setOnClickListener { app.introDone() }
    }

    companion object {
        /**
         * The tag this fragment is known by in the fragment manager.
         */
        const val TAG = "SNSIntroFragment"
    }
}
