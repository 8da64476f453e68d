package com.ixrevan.sns.internal.core.presentation.common

import android.view.View
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider

/**
 * Where a document screen's new page comes from: the screen's source menu ([AttachSourceSelector]) at
 * the tapped view offers the camera ([cameraAction]) and the gallery ([galleryAction]).
 */
internal class MediaHandler(
    screen: IdDocSetTypeProvider,
    cameraAction: () -> Any?,
    galleryAction: () -> Any?,
) {
    private val selector = AttachSourceSelector(screen, { cameraAction(); Unit }, { galleryAction(); Unit })

    fun showSourceMenu(anchor: View) = selector.showSourceMenu(anchor)
}
