package com.ixrevan.sns.core.presentation.base

/** A one-off event from a view model to its screen (navigation, dialogs, results). */
interface ViewEvent

/** An event every camera screen takes alike, through its camera presenter. */
interface CommonEvent : ViewEvent

/** A user action that a screen hands to its view model. */
interface ViewIntent

/** The root of the states a [BaseViewModel2] builds for its [BaseFragment]. */
abstract class BaseViewState

/** The root of the states a [BaseStateViewModel] holds for its [BaseStateFragment]. */
abstract class BaseState

/** Flags of a screen's view model, kept as the screens give them. */
class ViewModelOptions @JvmOverloads constructor(val flags: Int = 0)

/** The screen should end with [result]; the SDK activity moves on to the next step or closes. */
open class FinishEvent(val result: com.ixrevan.sns.internal.core.common.FinishResult) : ViewEvent

/** The screen failed: the SDK activity shows the error. */
class ErrorEvent(val error: com.ixrevan.sns.internal.features.data.model.common.ErrorModel, val docType: String?) : ViewEvent

/** The screen hands [code] (and [data]) to whoever opened it, then closes. */
class ResultEvent(val code: Int, val data: android.os.Bundle?) : ViewEvent

/** The same as [ViewIntent] and [ApplicantData], under the names the geo view model gives them. */
typealias ViewModelIntent = ViewIntent
typealias ViewModelState = ApplicantData
