package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import android.os.Parcel
import android.os.Parcelable
import com.ixrevan.sns.core.presentation.base.BaseState
import com.ixrevan.sns.core.presentation.base.ViewEvent

/** A state of the eID screen, with what analytics is told of it. */
abstract class EidMainViewState(val analytics: AnalyticsWrapper) : BaseState()

/** What a button of the eID screen does. */
abstract class ButtonAction : Parcelable {
    override fun describeContents() = 0
}

/** The button of an eID error: it closes the error. */
object ErrorButtonAction : ButtonAction() {
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    @JvmField
    val CREATOR: Parcelable.Creator<ErrorButtonAction> = object : Parcelable.Creator<ErrorButtonAction> {
        override fun createFromParcel(parcel: Parcel): ErrorButtonAction = ErrorButtonAction
        override fun newArray(size: Int): Array<ErrorButtonAction?> = arrayOfNulls(size)
    }
}

/** A prompt the eID screen shows over the reading. */
abstract class EidPrompt : Parcelable

/** Rebuilds a [CanPrompt] from its parcel. */
class CanPromptCreator : Parcelable.Creator<CanPrompt> {
    override fun createFromParcel(parcel: Parcel): CanPrompt =
        CanPrompt(parcel.readParcelable(ButtonAction::class.java.classLoader)!!, parcel.readInt() == 1)

    override fun newArray(size: Int): Array<CanPrompt?> = arrayOfNulls(size)
}

/** NFC is off: the screen asks to turn it on in the settings. */
object OpenNfcSettingsEvent : ViewEvent
