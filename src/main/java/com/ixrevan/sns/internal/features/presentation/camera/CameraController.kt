package com.ixrevan.sns.internal.features.presentation.camera

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrevan.sns.R
import com.ixrevan.sns.internal.core.presentation.helper.camera.BriefDetails
import com.ixrevan.sns.internal.core.presentation.helper.camera.Intro
import kotlinx.coroutines.launch

/** Makes the bottom-sheet behaviour of a camera screen's helper sheet. */
class CameraControllerFactory {
    fun create(sheet: View): BottomSheetBehavior<View> = BottomSheetBehavior<View>().also {
        (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior = it
    }
}

/**
 * The camera screen's helper sheet (R.id.sns_helper): collapsed it shows the brief, expanded the
 * details, or the instructions' subtitle where the config has instructions; the texts are the
 * states of the screen's [CameraHelper], read through [helper] once the view exists.
 */
internal class CameraController(
    private val fragment: Fragment,
    private val helper: () -> CameraHelper,
    private val factory: CameraControllerFactory,
) {
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
        private set

    init {
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            val sheet = owner?.let { fragment.view?.findViewById<View>(R.id.sns_helper) } ?: return@observe
            bottomSheetBehavior = factory.create(sheet)
            val brief = sheet.findViewById<TextView>(R.id.sns_helper_brief)
            val details = sheet.findViewById<TextView>(R.id.sns_helper_details)
            owner.lifecycleScope.launch {
                helper().states.collect { state ->
                    when (state) {
                        is BriefDetails -> { brief?.text = state.brief; details?.text = state.details }
                        is Intro -> { brief?.text = state.instuctionsData["subtitle"] as? String; details?.text = null }
                    }
                }
            }
        }
    }
}
