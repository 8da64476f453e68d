package com.ixrevan.sns.internal.features.presentation.camera.photo

import com.ixrevan.sns.core.presentation.base.ViewIntent

/** What the document chooser shows under the issuing country: the options, a notice, or nothing yet. */
interface ContentItem

/** The chooser's content before the country's documents are known. */
class CameraEvent private constructor() : ContentItem {
    override fun toString() = "EMPTY"

    companion object {
        @JvmField
        val EMPTY = CameraEvent()
    }
}

/** What a chooser option stands for, within the issuing country it belongs to. */
interface OptionIdentifier {
    fun getCountryCode(): String
}

/** A user action on the document chooser. */
abstract class CameraAction : ViewIntent

/** The continue button: the chosen document goes back to the screen that asked for it. */
object OnContinue : CameraAction()
