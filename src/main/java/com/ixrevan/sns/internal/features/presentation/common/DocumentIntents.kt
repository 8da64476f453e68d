package com.ixrevan.sns.internal.features.presentation.common

import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.core.presentation.base.ViewIntent

/** Open the camera for the next page. */
object OpenCamera : ViewIntent

/** The screen's main button. */
object PrimaryActionClicked : ViewIntent

/** Offer camera or gallery at the view [viewId]. */
class ShowImageSourcePicker(@JvmField val viewId: Int) : ViewIntent

/** The pages are complete (a retake found nothing left to take). */
object DocumentsCompletedEvent : ViewEvent

/** The pages are uploaded already; nothing is picked anew. */
object DocumentsUploadedEvent : ViewEvent

/** Open the gallery for the next page. */
object OpenGalleryEvent : ViewEvent

/** A warning sheet: its title, its button's text and the [intent] its closing sends. */
class WarningSheetState @JvmOverloads constructor(
    @JvmField val title: CharSequence, @JvmField val buttonText: CharSequence, @JvmField val intent: ViewIntent = DismissBottomSheet(),
)
