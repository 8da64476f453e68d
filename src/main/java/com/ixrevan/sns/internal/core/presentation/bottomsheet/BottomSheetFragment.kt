package com.ixrevan.sns.internal.core.presentation.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The bottom sheet a BottomSheetController shows: its view, its dialog's behaviour and its theme
 * come from the controller through [callback]; without one (recreated, not yet re-attached) it is
 * empty.
 */
internal class BottomSheetFragment : BottomSheetDialogFragment() {

    @JvmField
    var callback: RetryContinuation? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also { callback?.onDialogCreated(it as BottomSheetDialog) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        callback?.createView(inflater, container)

    override fun onStart() {
        super.onStart()
        // Once laid out, the sheet's container wears the behaviour's shape: the theme goes on that.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
            sheet.doOnLayout { callback?.onShown(sheet) }
        }
    }
}

/** The sheet fragment's way back to its controller, which makes the sheet's view, dialog and theme. */
internal class RetryContinuation(private val controller: BottomSheetController) {
    fun createView(inflater: LayoutInflater, container: ViewGroup?): View = controller.createView(inflater, container)

    fun onDialogCreated(dialog: BottomSheetDialog) {
        BottomSheetController.configureDialog(dialog)
        @Suppress("UNCHECKED_CAST")
        controller.configureBehavior(dialog.behavior as BottomSheetBehavior<View>)
    }

    /** The sheet's container is on screen: the theme's background and corners go on it. */
    fun onShown(container: FrameLayout) = controller.applyTheme(container)
}

/** What a bottom sheet is for analytics: a screen of its own, or a popup of the screen under it. */
internal sealed class BottomSheetStatus

internal class SheetAnalytics(@JvmField val screen: com.ixrevan.sns.internal.core.analytics.Screen) : BottomSheetStatus()

internal class CollectFingerprintContinuation(@JvmField val popup: com.ixrevan.sns.internal.core.analytics.Popup) : BottomSheetStatus()
