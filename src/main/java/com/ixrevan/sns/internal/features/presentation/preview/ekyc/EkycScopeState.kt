package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import com.ixrevan.sns.core.presentation.base.BaseState
import com.ixrevan.sns.core.presentation.base.ScreenState
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycResponse

/** A state of the eKYC screen. */
sealed class EkycScopeState : BaseState(), ScreenState

/** Nothing to show yet: the check is being started. */
object EkycEmptyState : EkycScopeState()

/**
 * The code entry of [response]'s confirmation: the [message] of the last failure and the [label]
 * under the code, the countdown ([time] seconds left) and then the resend action.
 */
data class EkycResendResult(
    val message: CharSequence? = null,
    val time: Long = 0L,
    val label: String? = null,
    @JvmField val response: EkycResponse? = null,
) : EkycScopeState()

/** The source reads the ID card: the screen opens the eID reading for [response]'s check. */
class OpenEidEvent(val response: EkycResponse) : ViewEvent

/** The source's pages under [baseUrl], starting at [url] (where the applicant allows the check). */
class InstructionsSource(@JvmField val baseUrl: String, val url: String)

/** The source confirms the check on its own page: the [instructions] before it, then the page ([source]). */
data class EkycOauthState(val instructions: EkycOauthInstructions, val source: InstructionsSource) : EkycScopeState()

/**
 * The source form of the step [flowId]: its rows ([items]: country, source, instructions and the
 * source's fields), the chosen source ([stepName]), the continue label and an OAuth source's
 * instructions ([config]).
 */
data class CameraFrame(
    val flowId: String? = null,
    val continueLabel: String? = null,
    val stepName: String? = null,
    val items: ArrayList<*> = ArrayList<Any>(),
    val config: EkycOauthInstructions? = null,
) : EkycScopeState()

/** Puts the source form built for [sourceId] on screen. */
internal class EkycSourceStateUpdate(
    private val presenter: EkycPreviewViewModel,
    private val sourceId: String?,
    private val formItems: ArrayList<Any>,
    private val oauthInstructions: EkycOauthInstructions?,
) : suspend (EkycScopeState) -> EkycScopeState {
    override suspend fun invoke(prev: EkycScopeState): EkycScopeState {
        presenter.showForm(formItems)
        return BuildFlowState(presenter, sourceId.orEmpty(), formItems, oauthInstructions)(prev)
    }
}

/** A failed check: its title ([name]), [description], icon ([imageName]) and the try-again action ([actionTitle]). */
data class FailureResult(val name: String, val description: String?, val imageName: String, val actionTitle: String?) : EkycScopeState()

/** The source is opened in an outside browser: the two texts and the flag the step gives, and the browser's [message]. */
data class ExternalBrowser(val firstText: String, val secondText: String, val flag: Boolean, val message: String?) : EkycScopeState()
