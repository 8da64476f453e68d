/*
 * Runs the ID-reuse flow as a small state machine: a phase plus the values entered so far. render
 * maps the current phase to one screen state and pushes it into the StateFlow that
 * buildViewStateFlow returns. onEvent either changes fields and re-renders, or hands a network
 * step to request. request shows progress, runs the step in viewModelScope, reports any failure as
 * an event, and re-renders. Strings are set only in buildViewStateFlow, so states rendered before
 * that call carry null texts.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.features.data.model.sumsubid.ReuseRequest
import com.ixrevan.sns.internal.features.data.model.sumsubid.SNSSumsubIdCheckCodeResponse
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.data.repository.sumsubid.LoginStore
import com.ixrevan.sns.internal.features.data.repository.sumsubid.OauthCodeSource
import com.ixrevan.sns.internal.features.data.repository.sumsubid.SumsubIdRepository
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** What the ID-reuse screens send: typed text, the buttons, the consent box and the links. */
internal sealed interface SumsubIdEvent {
    /**
     * Typed text goes to the code in the CODE phase and to the e-mail in every other phase.
     */
    class TextChanged(val text: String) : SumsubIdEvent
    object Continue : SumsubIdEvent
    object Resend : SumsubIdEvent
    object Skip : SumsubIdEvent
    class Checked(val checked: Boolean) : SumsubIdEvent
    class Link(val url: String) : SumsubIdEvent
}

/** The screen opens a link: the terms link shows the terms sheet, any other the browser. */
internal class OpenLinkEvent(val url: String) : ViewEvent

/** The request failed: the screen shows [message] on the simple error sheet. */
internal class RequestFailedEvent(val message: String?) : ViewEvent

/**
 * Reusing a verified profile: the e-mail gets a code, the code logs the profile in, the consent
 * shares it; a profile with documents shows them and reusing them completes the step, one without
 * opens its web page with the session's cookie. Skip leaves the step.
 */
internal class SumsubIdViewModel(
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val repository: SumsubIdRepository,
    private val oauthCodeSource: OauthCodeSource,
    private val loginStore: LoginStore,
    private val baseUrl: String,
) : BaseViewModel2(commonRepository, dynamicRepository) {

    /**
     * Order of the phases: EMAIL, then CODE_SENT once a code is sent, then CODE when the user
     * continues, then CONSENT once the code is verified, then either DOCUMENTS or WEB.
     */
    private enum class Phase { EMAIL, CODE_SENT, CODE, CONSENT, DOCUMENTS, WEB }

    private var phase = Phase.EMAIL
    private var email = ""
    private var code = ""
    /**
     * Set by sendCode from the auth response and passed to confirmCode. It is null until a code
     * has been sent.
     */
    private var loginId: String? = null
    /**
     * Shown only in the CODE phase and cleared each time a new code is sent.
     */
    private var codeError: CharSequence? = null
    private var consented = false
    /**
     * Built by openProfile and rendered unchanged in the WEB phase.
     */
    private var web: WebState? = null
    private var documents = emptyList<String>()
    private var strings: LocalizedStrings? = null

    /**
     * Null until the first render.
     */
    private val state = MutableStateFlow<SumsubIdState?>(null)

    override fun buildViewStateFlow(data: ApplicantData): Flow<BaseViewState?> {
        // Strings are stored before render so the first state already has its texts. Each call
        // re-renders with the strings of the new data.
        strings = data.strings
        render()
        return state
    }

    private fun text(key: String) = strings?.localized(key)

    /** The session's strings the screens were built with. */
    fun strings() = strings

    /**
     * These two action objects are shared by every state that offers Continue or Skip.
     */
    private val continueAction = SumsubIdAction(Control.ContinueButton, SumsubIdEvent.Continue)
    private val skipAction = SumsubIdAction(Control.SkipButton, SumsubIdEvent.Skip)

    private fun render() {
        state.value = when (phase) {
            Phase.EMAIL, Phase.CODE -> {
                val isCode = phase == Phase.CODE
                val value = if (isCode) code else email
                // One input state serves both the e-mail and the code. Continue is enabled for a
                // code that is not blank, and for an e-mail only if it contains '@': "a@b" enables
                // it, "ab" does not. The error appears only in the CODE phase.
                InputState(
                    title = text(if (isCode) "sns_sumsubid_code_title" else "sns_sumsubid_email_title"),
                    subtitle = if (isCode) text("sns_sumsubid_code_subtitle") else text("sns_sumsubid_email_subtitle"),
                    hint = text(if (isCode) "sns_sumsubid_code_hint" else "sns_sumsubid_email_hint"),
                    value = value,
                    error = codeError.takeIf { isCode },
                    primaryButtonText = text("sns_general_continue"),
                    isPrimaryButtonEnabled = if (isCode) value.isNotBlank() else '@' in value,
                    secondaryButtonText = text("sns_sumsubid_action_skip"),
                    primaryAction = continueAction,
                    linkAction = SumsubIdAction(null, SumsubIdEvent.Resend),
                    secondaryAction = skipAction,
                    onEmailChanged = { SumsubIdEvent.TextChanged(it) },
                )
            }
            Phase.CODE_SENT -> ActionState(
                title = text("sns_sumsubid_codeSent_title"),
                subtitle = text("sns_sumsubid_codeSent_subtitle")?.replace("{email}", email),
                buttonText = text("sns_sumsubid_action_enterCode"),
                primaryAction = continueAction,
            )
            // The box shows the value from the last Checked event.
            Phase.CONSENT -> ConsentState(
                title = text("sns_sumsubid_consent_title"),
                subtitle = text("sns_sumsubid_consent_subtitle"),
                firstLinkText = text("sns_sumsubid_consent_terms"),
                secondLinkText = text("sns_sumsubid_consent_footer"),
                onLinkClick = { SumsubIdEvent.Link(it) },
                isChecked = consented,
                onCheckedChange = { SumsubIdEvent.Checked(it) },
                firstFeatureText = text("sns_sumsubid_benefit_instantly"),
                secondFeatureText = text("sns_sumsubid_benefit_securely"),
                thirdFeatureText = text("sns_sumsubid_benefit_optionally"),
                primaryButtonText = text("sns_sumsubid_action_accept"),
                secondaryButtonText = text("sns_sumsubid_action_skip"),
                primaryAction = continueAction,
                secondaryAction = skipAction,
            )
            // Each document name is looked up as "sns_step_<name>_title". For example, "IDENTITY"
            // uses that key's text, or "IDENTITY" itself when there is no text.
            Phase.DOCUMENTS -> ContentState(
                items = documents.map { SumsubIdItem(text("sns_step_${it}_title") ?: it) },
                title = text("sns_sumsubid_documents_title"),
                buttonText = text("sns_sumsubid_action_reuse"),
                primaryAction = continueAction,
            )
            Phase.WEB -> web
        }
    }

    /** An event from the screens. */
    fun onEvent(event: Any) {
        // Events that only change fields fall through to the render at the end. Events that return
        // skip it, because request re-renders in its finally block.
        when (event) {
            is SumsubIdEvent.TextChanged -> if (phase == Phase.CODE) code = event.text else email = event.text
            is SumsubIdEvent.Checked -> consented = event.checked
            is SumsubIdEvent.Link -> fireEvent(OpenLinkEvent(event.url))
            // Skip finishes the step with a default result and does not re-render.
            SumsubIdEvent.Skip -> return finish(FinishResult())
            // Resend sends a fresh code from any phase, which resets the code and its error.
            SumsubIdEvent.Resend -> return request { sendCode() }
            SumsubIdEvent.Continue -> return when (phase) {
                Phase.EMAIL -> request { sendCode() }
                // Moving from CODE_SENT to CODE needs no request, so it renders here; the return
                // skips the render at the end.
                Phase.CODE_SENT -> { phase = Phase.CODE; render() }
                Phase.CODE -> request { confirm() }
                Phase.CONSENT -> request { openProfile() }
                Phase.DOCUMENTS -> request { reuse() }
                // In the WEB phase the page drives the flow, so Continue does nothing.
                Phase.WEB -> Unit
            }
        }
        render()
    }

    private suspend fun sendCode() {
        // The phase moves on only after authByEmail returns. A failing call leaves the phase
        // unchanged, and request reports the error.
        loginId = repository.authByEmail(email).id
        code = ""
        codeError = null
        phase = Phase.CODE_SENT
    }

    /** A code the server refuses stays on the code with its error. */
    private suspend fun confirm() {
        // loginId can still be null here if no code was sent in this session.
        val response = repository.confirmCode(loginId, code)
        // Only the VERIFIED status string moves on to consent. Any other status, or a null
        // response, sets the error and stays in the CODE phase.
        if (response?.status == SNSSumsubIdCheckCodeResponse.Status.VERIFIED.status) {
            phase = Phase.CONSENT
        } else {
            codeError = text("sns_sumsubid_code_error")
        }
    }

    /** The consent is accepted on the profile; a profile with documents shows their preview, else its one-time code opens the web page with the cookie it set. */
    private suspend fun openProfile() {
        // The agreement is accepted first. If this call fails, the phase stays CONSENT.
        oauthCodeSource.api.acceptAgreement()
        // hasDocs is read from the login store's current state at this moment.
        if (loginStore.loginState.value.hasDocs) {
            documents = oauthCodeSource.api.fetchReusePreview().documents
            phase = Phase.DOCUMENTS
            return
        }
        // A missing code makes checkNotNull throw IllegalStateException. request catches it and
        // shows "No code for the profile" on the error sheet.
        val oauth = checkNotNull(oauthCodeSource.fetchOauthCode()) { "No code for the profile" }
        // The page address is baseUrl followed directly by "snsid/connect?code=C&state=S" for the
        // fetched code and state. The cookie is set for baseUrl.
        web = WebState(baseUrl, oauth.cookie, "${baseUrl}snsid/connect?code=${oauth.code}&state=${oauth.state}") { SumsubIdEvent.Link(it) }
        phase = Phase.WEB
    }

    /** The previewed documents are reused for the applicant: the step is done. */
    private suspend fun reuse() {
        oauthCodeSource.api.reuseProfile(ReuseRequest(documents))
        // finish runs inside the request coroutine, so the finally block still hides progress and
        // renders once more afterwards.
        finish(FinishResult())
    }

    private fun request(call: suspend () -> Unit) {
        // Progress is shown before the launch, so it is visible while the call runs.
        showProgress(true)
        viewModelScope.launch {
            try {
                call()
            } catch (e: CancellationException) {
                // Cancellation, for example when the scope ends, is rethrown and not reported as a
                // failed request.
                throw e
            } catch (e: Exception) {
                SnsLog.e("SumsubIdViewModel", "Request failed", e)
                // Any other exception is logged and shown with its message, which may be null.
                fireEvent(RequestFailedEvent(e.message))
            } finally {
                // On success, failure or cancellation alike, progress is hidden and the screen
                // re-renders. Phase changes made by the call become visible here.
                showProgress(false)
                render()
            }
        }
    }
}
