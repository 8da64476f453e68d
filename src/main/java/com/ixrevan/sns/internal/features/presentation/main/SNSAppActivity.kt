package com.ixrevan.sns.internal.features.presentation.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixrevan.sns.internal.core.common.CloseReason
import com.ixrevan.sns.internal.core.common.FinishFlag
import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.core.common.FinishWithResult
import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.R
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.features.presentation.error.SNSErrorFragment
import com.ixrevan.sns.internal.core.common.ActivityHolder
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.features.domain.DocumentProcessor
import com.ixrevan.sns.internal.features.presentation.exitsurvey.ExitSurveyFragment
import com.ixrevan.sns.internal.features.presentation.support.SupportFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The SDK's one activity: shows the step the server names in its container, first its intro
 * where the config has one; back goes to the previous step; when the flow ends or fails it closes and the SDK tells the host why.
 */
internal class SNSAppActivity : AppCompatActivity(), ActivityHolder {

    val appViewModel: SNSAppViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SNSAppViewModel(SdkHolder.container!!) as T
        })[SNSAppViewModel::class.java]
    }

    private var finishReason: FinishReason = FinishReason.Dismissed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_activity_main)
        appViewModel.step.observe(this) { state ->
            val transaction = supportFragmentManager.beginTransaction()
            if (appViewModel.introFor(state) != null) {
                transaction.replace(R.id.sns_container, IntroFragment(), IntroFragment.TAG)
            } else {
                transaction.replace(R.id.sns_container, screenFor(state), StepFragment.TAG)
            }
            transaction.commit()
        }
        appViewModel.error.observe(this) { error ->
            // A screen's error shows over the screen, kept on the back stack under the request key until its view model takes how the error screen was left.
            val key = SNSErrorFragment.TAG.takeIf { appViewModel.errorOwner != null }
            supportFragmentManager.beginTransaction().replace(R.id.sns_container, SNSErrorFragment.newInstance(error, null, key), SNSErrorFragment.TAG).apply { if (key != null) addToBackStack(key) }.commit()
        }
        var surveyRestored = savedInstanceState != null && supportFragmentManager.findFragmentByTag(EXIT_SURVEY_TAG) != null
        appViewModel.finish.observe(this) {
            finishReason = it
            if (surveyRestored) { surveyRestored = false; return@observe }
            if (it == FinishReason.Back || it == FinishReason.BackPress) closeOrSurvey() else finish()
        }
        appViewModel.flowResults.observe(this) { (key, payload) -> navigator.value.goOn(key, payload) }
        // The geolocation screen's "upload a document instead": the proof-of-address upload takes its document.
        supportFragmentManager.setFragmentResultListener("geo_request_fallback", this) { _, result ->
            val poa = com.ixrevan.sns.internal.features.presentation.poa.PoaOwner()
            poa.arguments = androidx.core.os.bundleOf("ARGS_DOCUMENT" to com.ixrevan.sns.internal.core.common.BundleUtils.get(result, "geo_fallback_document", com.ixrevan.sns.internal.features.data.model.common.Document::class.java, null))
            supportFragmentManager.beginTransaction().replace(R.id.sns_container, poa, StepFragment.TAG).commit()
        }
        appViewModel.start()
    }

    /** A key goes to the current screen first (a camera takes the picture on its volume keys). */
    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent): Boolean =
        (supportFragmentManager.findFragmentById(R.id.sns_container) as? com.ixrevan.sns.core.presentation.base.BaseFragment<*, *, *>)
            ?.onKeyDown(keyCode, event) == true || super.onKeyDown(keyCode, event)

    @Deprecated("The SDK targets activities without the back dispatcher too")
    override fun onBackPressed() {
        // On the error screen back leaves it as cancelled; its listener decides what follows.
        val error = supportFragmentManager.findFragmentByTag(SNSErrorFragment.TAG) as? SNSErrorFragment
        val screen = supportFragmentManager.findFragmentById(R.id.sns_container) as? com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider
        // Back on the exit survey cancels it: the step shows again.
        if (supportFragmentManager.findFragmentByTag(EXIT_SURVEY_TAG) != null) supportFragmentManager.popBackStack()
        // A screen answers false when it handled back and stays; true lets back go on: a screen shown over the
        // step (a camera, the image viewer) leaves for the step, the step's own screen goes back a step.
        else if (error != null) error.onFinishCalled(FinishReason.BackPress) else if (screen?.onFinishCalled(FinishReason.BackPress) != false) {
            if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else appViewModel.back()
        }
    }

    /**
     * The user leaves mid-flow: where the client has an exit survey, it asks first (and closes the
     * SDK once answered); otherwise, or when it has been answered, the SDK closes.
     */
    private fun closeOrSurvey() {
        if (supportFragmentManager.findFragmentByTag(EXIT_SURVEY_TAG) != null) return finish()
        lifecycleScope.launch {
            if (runCatching { DocumentProcessor(SdkHolder.container!!).resolve() }.getOrNull() == null) return@launch finish()
            supportFragmentManager.beginTransaction().replace(R.id.sns_container, ExitSurveyFragment(), EXIT_SURVEY_TAG)
                .addToBackStack(EXIT_SURVEY_TAG).commit()
        }
    }

    /** Shows the support screen over the current one; back returns to it. */
    fun showSupport() {
        supportFragmentManager.beginTransaction().replace(R.id.sns_container, SupportFragment(), SupportFragment.TAG)
            .addToBackStack(SupportFragment.TAG).commit()
    }

    /** Opens a link from a screen in the browser. */
    fun openLink(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens a link from the intro's texts; with no in-app browser yet, it goes to the browser either way. */
    fun openUrl(url: String, external: Boolean) = openLink(url)

    override fun openUrl(url: String, flags: Int, idDocSetType: String?, screen: Screen, payload: Map<String, Any?>) = openLink(url)

    /**
     * A screen ended: a success completes the step (the server names the next), closing or a
     * result for the host ends the SDK, any other result leaves the screen.
     */
    fun onScreenFinished(screen: Fragment, result: FinishResult) = when {
        result is CloseReason -> appViewModel.close(FinishReason.Back)
        result is FinishWithResult -> appViewModel.close(if (result.success) FinishReason.Success else FinishReason.Failure)
        // The screen has let the flow go on by itself (continueFlow).
        result is FinishFlag && !result.success -> Unit
        result.success -> appViewModel.next()
        screen.parentFragmentManager.backStackEntryCount > 0 -> screen.parentFragmentManager.popBackStack()
        else -> appViewModel.back()
    }

    /** The navigation document screens ask for (instructions, a page's preview). */
    val navigator = lazy { com.ixrevan.sns.internal.core.common.AppNavigator(this) }

    /** The documents of [documentType]'s step are up: the flow goes on (the server names the next step). */
    fun onDocumentUploaded(documentType: com.ixrevan.sns.internal.features.data.model.common.DocumentType) = appViewModel.next()

    /** Shows the payment-method selector of the document set [type] over the current screen; back returns to it. */
    fun launchSelectorWithResult(type: com.ixrevan.sns.internal.features.data.model.common.DocumentType) {
        val selector = com.ixrevan.sns.internal.features.presentation.paymentmethod.selector.SelectorFragment()
        selector.arguments = androidx.core.os.bundleOf("ARGS_DOCUMENT" to com.ixrevan.sns.internal.features.data.model.common.Document(type, null))
        supportFragmentManager.beginTransaction().replace(R.id.sns_container, selector, StepFragment.TAG).addToBackStack(null).commit()
    }

    /** A screen failed: the error screen shows it. */
    fun showError(error: com.ixrevan.sns.internal.features.data.model.common.ErrorModel, owner: com.ixrevan.sns.core.presentation.base.BaseViewModel? = null) = appViewModel.showError(error, owner)

    /** Reads the chip of [access]'s document over NFC in place of the current screen. */
    fun openDocument(access: com.ixrevan.sns.internal.features.data.model.common.AccessMode) {
        supportFragmentManager.beginTransaction().replace(R.id.sns_container, com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.MrtdScreen.newInstance(access), StepFragment.TAG).commit()
    }

    private companion object {
        const val EXIT_SURVEY_TAG = "SNSExitSurveyFragment"
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) SdkHolder.sdk?.finish(finishReason)
    }
}
