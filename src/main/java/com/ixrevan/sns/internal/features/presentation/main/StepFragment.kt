package com.ixrevan.sns.internal.features.presentation.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixrevan.sns.R

/**
 * One step of the flow as the server names it, with its title and text from the session's strings
 * ("sns_step_<step>_title", "sns_step_<step>_prompt") and the button that finishes it. The step's own
 * screen (documents, selfie, forms…) stands in this place once its feature is built.
 */
internal class StepFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sns_fragment_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val step = requireArguments().getString(ARG_STEP)
        val strings = (requireActivity() as SNSAppActivity).appViewModel.strings()
        view.findViewById<TextView>(R.id.sns_title)!!.text = strings["sns_step_${step}_title"]
        view.findViewById<TextView>(R.id.sns_subtitle)!!.text = strings["sns_step_${step}_prompt"]
        view.findViewById<Button>(R.id.sns_primary_button)!!.setOnClickListener {
            (requireActivity() as SNSAppActivity).appViewModel.next()
        }
    }

    companion object {
        const val TAG = "SNSStepFragment"
        private const val ARG_STEP = "sns_param_step"

        fun newInstance(step: String) = StepFragment().apply { arguments = Bundle().apply { putString(ARG_STEP, step) } }
    }
}
