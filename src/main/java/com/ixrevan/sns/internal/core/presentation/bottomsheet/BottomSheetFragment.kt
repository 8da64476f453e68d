package com.ixrevan.sns.internal.core.presentation.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrevan.sns.internal.core.analytics.Popup
import com.ixrevan.sns.internal.core.analytics.Screen

/**
 * The sheet a [BottomSheetController] shows: its view, dialog and theme come from the controller
 * that [callback] links it to (set again when the controller re-attaches after recreation).
 */
class BottomSheetFragment : BottomSheetDialogFragment() {
    @JvmField
    var callback: RetryContinuation? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { dialog ->
            BottomSheetController.configureDialog(dialog)
            @Suppress("UNCHECKED_CAST")
            callback?.sheet?.configureBehavior(dialog.behavior as com.google.android.material.bottomsheet.BottomSheetBehavior<View>)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        callback?.sheet?.createView(inflater, container)

    override fun onStart() {
        super.onStart()
        // Once laid out, the sheet's container wears the behaviour's shape: the theme goes on that.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
            sheet.doOnLayout { callback?.sheet?.applyTheme(sheet) }
        }
    }
}

/** A sheet's link to the controller it shows for. */
class RetryContinuation(@JvmField val sheet: BottomSheetController)

/** Where a sheet's analytics go: as its own screen, or as a popup of the screen below. */
sealed class RefreshConfigContinuation

class SheetStatusScreen(@JvmField val screen: Screen) : RefreshConfigContinuation()

class CollectFingerprintContinuation(@JvmField val popup: Popup) : RefreshConfigContinuation()
