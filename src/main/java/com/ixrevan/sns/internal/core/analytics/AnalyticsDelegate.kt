/*
 * Turns a screen's analytics calls into events. Every public method, whatever its name, ends in
 * the six-argument send, which builds one AnalyticsEventBuilder, names it screen, popup, control
 * and one action, and queues it. The delegate's screen and document set only fill defaults; most
 * methods take their own, while payload is merged into every event. The companion's static calls
 * either use a given delegate or build a new one with an empty payload.
 */
package com.ixrevan.sns.internal.core.analytics

/**
 * A screen's analytics: screens opened and closed, controls clicked, popups shown and dismissed,
 * each sent as one event of [screen] for the document set [idDocSetType] with [payload] and the
 * call's params. The screens call it under several names; all end in [send].
 */
class AnalyticsDelegate @JvmOverloads constructor(
    val screen: Screen,
    val idDocSetType: String?,
    val payload: Map<String, Any?> = emptyMap(),
) {
    /** Where the screen was opened from, as the tracking calls name it. */
    val source: String? get() = idDocSetType

    /**
     * Names the event screen text, then popup, then control, then action: MrtdTipsScreen with
     * MrtdExitPopup, CloseButton and no action gives mrtdTips.MrtdExitPopup.CloseButton.Clicked.
     */
    fun send(screen: Screen, idDocSetType: String?, control: Control?, params: Map<String, Any?>, popup: Popup? = null, action: Enum<*>? = null): Unit {
        // In payload + params the call's params win on a shared key; idDocSetType is put in first,
        // so a payload or params key of that name replaces it.
        val event = AnalyticsEventBuilder().screen(screen, idDocSetType, payload + params)
        popup?.let { event.segments.add(it) }
        control?.let { event.segments.add(it) }
        // With no explicit action, a control means Clicked and no control means Opened.
        event.actions.add(action ?: if (control != null) ControlAction.Clicked else NavigationAction.Opened)
        // Every event from here passes false; the builder queues it the same way either way.
        event.send(false)
    }

    @JvmOverloads
    fun logShowScreen(screen: Screen = this.screen, idDocSetType: String? = this.idDocSetType, params: Map<String, Any?> = emptyMap()): Unit =
        send(screen, idDocSetType, null, params, action = NavigationAction.Opened)

    fun screenOpened(screen: Screen, idDocSetType: String?): Unit = logShowScreen(screen, idDocSetType)
    fun track(screen: Screen, idDocSetType: String?): Unit = logShowScreen(screen, idDocSetType)

    /**
     * Closed is passed explicitly, because with no control and no action the event would read
     * Opened.
     */
    fun screenClosed(screen: Screen, idDocSetType: String?): Unit = send(screen, idDocSetType, null, emptyMap(), action = NavigationAction.Closed)
    fun trackScreenClosed(screen: Screen, idDocSetType: String?): Unit = screenClosed(screen, idDocSetType)

    @JvmOverloads
    fun sendEvent(screen: Screen, idDocSetType: String?, control: Control, params: Map<String, Any?> = emptyMap()): Unit =
        send(screen, idDocSetType, control, params, null)

    fun logClick(screen: Screen, idDocSetType: String?, control: Control, params: Map<String, Any?>): Unit = sendEvent(screen, idDocSetType, control, params)
    fun logControl(screen: Screen, idDocSetType: String?, control: Control): Unit = sendEvent(screen, idDocSetType, control)
    fun controlClicked(screen: Screen, idDocSetType: String?, control: Control): Unit = sendEvent(screen, idDocSetType, control)
    fun track(screen: Screen, idDocSetType: String?, control: Control): Unit = sendEvent(screen, idDocSetType, control)
    fun send(screen: Screen, idDocSetType: String?, control: Control, params: Map<String, Any?>): Unit = sendEvent(screen, idDocSetType, control, params)

    /** A click on [control] of this delegate's screen. */
    @JvmOverloads
    fun click(control: Control, params: Map<String, Any?> = emptyMap()) = sendEvent(screen, idDocSetType, control, params)
    /**
     * Uses this delegate's own screen and document set, unlike the overloads above that take them
     * as arguments.
     */
    fun track(control: Control): Unit = click(control)
    fun trackClick(control: Control, params: Map<String, Any?> = emptyMap()): Unit = click(control, params)
    fun trackScreen(screen: Screen, idDocSetType: String?, params: Map<String, Any?>): Unit = logShowScreen(screen, idDocSetType, params)

    fun trackButtonClick(screen: Screen, idDocSetType: String?, control: Control, params: Map<String, Any?>, popup: Popup): Unit =
        send(screen, idDocSetType, control, params, popup)

    /**
     * Popup events carry no control, so the name reads screen.popup.Shown, or Dismissed below.
     */
    fun trackPopupShown(screen: Screen, idDocSetType: String?, params: Map<String, Any?>, popup: Popup): Unit =
        send(screen, idDocSetType, null, params, popup, NavigationAction.Shown)

    fun trackPopupDismissed(screen: Screen, idDocSetType: String?, params: Map<String, Any?>, popup: Popup): Unit =
        send(screen, idDocSetType, null, params, popup, NavigationAction.Dismissed)

    companion object {
        /** The screen of [delegate] was shown, with [params]. */
        @JvmStatic
        fun track(delegate: AnalyticsDelegate, params: Map<String, Any?>): Unit = delegate.logShowScreen(params = params)

        @JvmStatic
        fun send(delegate: AnalyticsDelegate, params: Map<String, Any?>): Unit = track(delegate, params)

        // The new delegate has an empty payload, so only params and idDocSetType reach the event's
        // params.
        @JvmStatic
        fun trackPopupControl(screen: Screen, idDocSetType: String?, control: Control, params: Map<String, Any?>, popup: Popup): Unit =
            AnalyticsDelegate(screen, idDocSetType).trackButtonClick(screen, idDocSetType, control, params, popup)

        @JvmStatic
        fun trackPopupEvent(screen: Screen, idDocSetType: String?, control: Control, params: Map<String, Any?>, popup: Popup): Unit =
            trackPopupControl(screen, idDocSetType, control, params, popup)
    }
}

/** A screen's analytics and one event, as the geo view model names them. */
typealias ScreenEvent = AnalyticsDelegate
/**
 * Both are aliases only: the same classes under other names.
 */
typealias ActionEvent = AnalyticsEventBuilder
