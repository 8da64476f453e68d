package com.ixrevan.sns.internal.core.presentation.common

import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider
import com.ixrevan.sns.internal.core.analytics.Control
import kotlinx.coroutines.launch

/**
 * Where a document screen's new page comes from: a menu at the tapped view offers the camera
 * ([cameraAction]) and the gallery ([galleryAction]); the choice is tracked before it runs.
 */
internal class MediaHandler(
    private val screen: IdDocSetTypeProvider,
    private val cameraAction: () -> Any?,
    private val galleryAction: () -> Any?,
) {

    /** The titles are the session's strings, so the menu opens once they are loaded. */
    fun showSourceMenu(anchor: View) {
        screen.viewLifecycleOwner.lifecycleScope.launch {
            val camera = screen.viewModel.getString("sns_prompt_documentSource_action_camera")
            val gallery = screen.viewModel.getString("sns_prompt_documentSource_action_gallery")
            PopupMenu(anchor.context, anchor).apply {
                menu.add(0, CAMERA, 0, camera).setOnMenuItemClickListener { choose(Control.DocumentSourceCamera, cameraAction) }
                menu.add(0, GALLERY, 1, gallery).setOnMenuItemClickListener { choose(Control.DocumentSourceGallery, galleryAction) }
            }.show()
        }
    }

    private fun choose(control: Control, action: () -> Any?): Boolean {
        screen.analyticsDelegate.trackClick(control)
        action()
        return true
    }

    companion object {
        /** The menu's item ids. */
        const val CAMERA = 1
        const val GALLERY = 2
    }
}
