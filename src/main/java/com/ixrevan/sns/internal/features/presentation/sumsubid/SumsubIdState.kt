package com.ixrevan.sns.internal.features.presentation.sumsubid

import com.ixrevan.sns.core.presentation.base.BaseScreen
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.log.SnsLog

// The ID-reuse screens' states, each drawn by SumsubIdBinder in the shared layout; their actions and
// callbacks turn the user's input into events for the view model.

internal sealed class SumsubIdState : BaseScreen()

/** A message with one action (the code was sent). */
internal class ActionState(
    @JvmField val title: CharSequence?,
    @JvmField val subtitle: CharSequence?,
    @JvmField val buttonText: CharSequence?,
    @JvmField val primaryAction: SumsubIdAction,
) : SumsubIdState()

/** The consent to share the profile: two linked texts, the box, three features, accept or decline. */
internal class ConsentState(
    @JvmField val title: CharSequence?,
    @JvmField val subtitle: CharSequence?,
    @JvmField val firstLinkText: String?,
    @JvmField val secondLinkText: String?,
    @JvmField val onLinkClick: (String) -> Any,
    @JvmField val isChecked: Boolean,
    @JvmField val onCheckedChange: (Boolean) -> Any,
    @JvmField val firstFeatureText: CharSequence?,
    @JvmField val secondFeatureText: CharSequence?,
    @JvmField val thirdFeatureText: CharSequence?,
    @JvmField val primaryButtonText: CharSequence?,
    @JvmField val secondaryButtonText: CharSequence?,
    @JvmField val primaryAction: SumsubIdAction,
    @JvmField val secondaryAction: SumsubIdAction,
) : SumsubIdState()

/** A list of items with one action. */
internal class ContentState(
    @JvmField val items: List<SumsubIdItem>?,
    @JvmField val title: CharSequence?,
    @JvmField val buttonText: CharSequence?,
    @JvmField val primaryAction: SumsubIdAction,
) : SumsubIdState()

/** A text field (the e-mail, then the code) with its error, a link in the subtitle and two actions. */
internal class InputState(
    @JvmField val title: CharSequence?,
    @JvmField val subtitle: String?,
    @JvmField val hint: CharSequence?,
    @JvmField val value: String?,
    @JvmField val error: CharSequence?,
    @JvmField val primaryButtonText: CharSequence?,
    @JvmField val isPrimaryButtonEnabled: Boolean,
    @JvmField val secondaryButtonText: CharSequence?,
    @JvmField val primaryAction: SumsubIdAction,
    @JvmField val linkAction: SumsubIdAction,
    @JvmField val secondaryAction: SumsubIdAction,
    @JvmField val onEmailChanged: (String) -> Any,
) : SumsubIdState()

/** The profile's web page, opened with its cookie. */
internal class WebState(
    @JvmField val cookieUrl: String,
    @JvmField val cookie: String?,
    @JvmField val url: String,
    @JvmField val onLinkClick: (String) -> Any,
) : SumsubIdState()

/** What a button sends: the event, and the control analytics name it by. */
internal class SumsubIdAction(@JvmField val control: Control?, @JvmField val event: Any)

/** Takes the screens' events to the view model. */
internal fun interface SidenessResolver {
    fun invoke(event: Any)
}

/** A row of the content list. */
internal open class SumsubIdItem(val text: CharSequence)

/** A row that belongs to [group]. */
internal class GroupItem(text: CharSequence, @JvmField val group: String?) : SumsubIdItem(text)

internal object SumsubIdLogger {
    @JvmStatic
    fun log(message: String) = SnsLog.d("SumsubId", message)
}
