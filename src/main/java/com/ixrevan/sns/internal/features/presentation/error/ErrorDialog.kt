/*
 * Shows a bottom sheet with a message and a button label read from the arguments under
 * "arg_message" and "arg_button", and tapping the button closes the sheet.
 */
package com.ixrevan.sns.internal.features.presentation.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrevan.sns.R

internal class ErrorDialog: BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.sns_fragment_error_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips a view that is absent, and a missing argument sets the text to null.
        view.findViewById<TextView>(R.id.sns_text)?.text = arguments?.getCharSequence("arg_message")
        view.findViewById<Button>(R.id.sns_button)?.apply {
            text = arguments?.getCharSequence("arg_button")
            setOnClickListener { dismiss() }
        }
    }

    companion object {
        const val ZERO_VALUE: Int = 0
    }
}
