/*
 * Ties the toolbar to the bottom sheet: the toolbar fades as the sheet nears full expansion and is
 * visible only while the sheet is collapsed.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrevan.sns.R
import com.ixrevan.sns.internal.log.SnsLog

// Bottom-sheet callback that fades the toolbar while the web view sheet slides and
// toggles its visibility when the sheet state changes.
internal class WebViewSheetCallback(
    private val fragment: EkycFragment,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Below an offset of 0.7 the toolbar stays opaque; above it, alpha is 0.95 minus the
        // offset, so 0.8 gives 0.15 and full expansion gives 0.
        val alpha = if (slideOffset < 0.7f) {
            1f
        } else {
            (1f - slideOffset - 0.05f).coerceIn(0f, 1f)
        }
        fragment.activity?.findViewById<View>(R.id.sns_toolbar)?.let {
            it.alpha = alpha
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        SnsLog.v("EKyc", "webViewSheet hidden=${newState == BottomSheetBehavior.STATE_COLLAPSED}")
        val toolbar = fragment.activity?.findViewById<View>(R.id.sns_toolbar)
        // Every state other than collapsed, including dragging, hides the toolbar.
        toolbar?.visibility = if (newState == BottomSheetBehavior.STATE_COLLAPSED) View.VISIBLE else View.INVISIBLE
    }
}
