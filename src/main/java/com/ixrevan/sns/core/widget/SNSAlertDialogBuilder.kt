package com.ixrevan.sns.core.widget

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixrevan.sns.core.presentation.helper.getThemeColor
import com.ixrevan.sns.core.theme.SNSColorElement

/** The SDK's alert dialogs: Material dialogs whose buttons take the theme's alert tint. */
class SNSAlertDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {

    companion object {
        /** Shows [dialog]; its buttons get the theme's ALERT_TINT colour where the theme sets one. */
        fun showWithThemeExtension(dialog: AlertDialog) {
            dialog.show()
            val tint = dialog.window?.decorView?.getThemeColor(SNSColorElement.ALERT_TINT) ?: return
            listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL)
                .forEach { dialog.getButton(it)?.setTextColor(tint) }
        }
    }
}
