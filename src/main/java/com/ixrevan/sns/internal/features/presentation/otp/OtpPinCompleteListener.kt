/*
 * Reacts when the pin view reports every cell filled. It ends the view model with result 10 and a
 * bundle holding the entered code and the current resendTimerEndAtMs, then hides the keyboard.
 */
package com.ixrevan.sns.internal.features.presentation.otp

import androidx.core.os.bundleOf
import com.ixrevan.sns.core.widget.pincode.SNSPinView
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.log.SnsLog

internal class OtpPinCompleteListener(private val fragment: OtpInputFragment) : SNSPinView.OnTextCompleteListener {
    override fun onTextComplete(str: String): Boolean {
        with(fragment.viewModelDelegate) {
            SnsLog.v(logTag, "onCodeCompleted")
            finishWithResult(
                10,
                bundleOf("result_key_code" to str, "result_key_timestamp" to resendTimerEndAtMs)
            )
        }

        fragment.getPinCodeView()?.let { ConfigurationUtils.hideKeyboard(it) }
        return true
    }
}
