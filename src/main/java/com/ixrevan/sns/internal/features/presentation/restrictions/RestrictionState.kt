package com.ixrevan.sns.internal.features.presentation.restrictions

import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate
import com.ixrevan.sns.internal.core.analytics.Screen

/** What a restriction status fetch found: still blocked, lifted, or the fetch failed. */
internal interface RestrictionState

/** The restriction is lifted: the server names none. */
internal object CollectFingerprintContinuation : RestrictionState

/** The restrictions screen's states. */
internal abstract class RestrictionItem : BaseViewState()

/** What the restrictions screen's button does. */
internal sealed interface RestrictionAction : ViewIntent

/** Fetch the restriction again: gone, the flow continues. */
internal object ReloadAction : RestrictionAction

/** Leave the SDK. */
internal object CloseAction : RestrictionAction

/** The restrictions screen's analytics: each restriction shown, with its code, for [documentType]. */
internal class RestrictionsTracker(val documentType: String) {
    fun trackRestrictionShown(restrictionCode: String) =
        AnalyticsDelegate(Screen.RestrictionsScreen, documentType).logShowScreen(params = mapOf("restrictionCode" to restrictionCode))
}
