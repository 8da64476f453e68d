/*
 * Builds the payment-method choice for one document from the applicant's data, shows it as a
 * selectable list, and opens the bank card flow once the user continues. buildViewStateFlow turns
 * applicant data into at most one option, raises an error when there are none, and asks
 * AutoOpenController to open the single option on its own. The selection lives in selectedMethod,
 * which the returned FilteringFlow re-reads on each emission, and intent updates it or acts on it.
 * ScreenResumed must reach intent before the auto open can fire, because it is what marks the
 * controller ready.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.core.presentation.base.ViewModelOptions
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.FinishReasonCompleted
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.utils.FeatureLogger
import com.ixrevan.sns.internal.features.presentation.paymentmethod.BankCardOption
import com.ixrevan.sns.internal.features.presentation.paymentmethod.PaymentMethodOption
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the payment method selector screen.
 */
internal class PaymentMethodSelectorViewModel(
    private val document: Document,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : BaseViewModel2(
    commonRepository = commonRepository,
    dynamicRepository = dynamicRepository,
    ViewModelOptions(3),
) {

    private val logger = FeatureLogger("SNSPaymentMethodSelector")
    /**
     * Null until buildViewStateFlow finds options, and after that only ever set to "bankCard".
     */
    private val selectedMethod = MutableStateFlow<String?>(null)
    /**
     * Its completion callback finishes the ViewModel with FinishReasonCompleted; the ScreenResumed
     * branch of intent drives it with ready, opened, readyCheck and tryFire.
     */
    private val autoOpener = AutoOpenController(FireOpenEventReference(this), { finish(FinishReasonCompleted) }, logger)

    private val analyticsDelegate = AnalyticsDelegate(Screen.PaymentMethodsSelectorScreen, document.type.value)

    override val documentType: String get() = "PAYMENT_METHODS"

    /**
     * Called with fresh applicant data: options are rebuilt, the error or auto-open decision is
     * made, and a preselection is made only if nothing was chosen before, so a user's earlier
     * choice survives a rebuild.
     */
    override fun buildViewStateFlow(applicantData: ApplicantData): Flow<SelectorViewState?> {
        val options = buildPaymentMethods(applicantData)

        // buildPaymentMethods returns zero or one option, so any non-empty list takes the
        // auto-open branch.
        if (options.isEmpty()) {
            logger.d("buildViewStateFlow: 0 options → throwError")
            throwError(IllegalStateException("No payment methods available for applicant"), "PAYMENT_METHODS")
        } else if (options.size == 1) {
            logger.d("buildViewStateFlow: 1 options → requestAutoOpen")
            autoOpener.requestAutoOpen(options.first())
        }

        // Bank card is the only supported method, so it is preselected when available
        if (selectedMethod.value == null && options.firstOrNull() != null) {
            selectedMethod.value = "bankCard"
        }

        // Only the selection is re-read on each emission; the same options list and strings are
        // reused.
        return FilteringFlow(selectedMethod, applicantData.strings, options)
    }

    override fun intent(event: ViewIntent) {
        when (event) {
            is OnItemSelected -> selectItem()
            ContinueClicked -> onContinueClicked()
            // ready is set before the check in both branches. If the controller already opened the
            // flow, returning here runs readyCheck, which the log describes as finishing after the
            // return; otherwise tryFire gets a chance to fire the pending auto open.
            ScreenResumed -> {
                autoOpener.ready = true
                if (autoOpener.opened) {
                    SnsLog.instance.logger.d(autoOpener.logger.tag, "onResumed after open → finishAfterReturn", null)
                    autoOpener.readyCheck.invoke()
                } else {
                    autoOpener.tryFire()
                }
            }
        }
    }

    /**
     * The tapped item's data is not read, because bank card is the only key the list can hold.
     */
    private fun selectItem() {
        logger.d("onItemSelected, typeKey=bankCard")
        analyticsDelegate.click(Control.ListItem, mapOf("selected" to "bankCard"))
        selectedMethod.value = "bankCard"
    }

    private fun onContinueClicked() {
        // Continue is ignored while nothing is selected.
        val currentlySelected = selectedMethod.value ?: return
        logger.d("onContinueClicked, selected=$currentlySelected")
        analyticsDelegate.click(Control.ContinueButton, mapOf("selected" to currentlySelected))
        // Runs in viewModelScope, so the launched open is cancelled if the ViewModel is cleared.
        viewModelScope.launch { openSelected(currentlySelected)}
    }

    /**
     * Every key ends up in openBankCardFlow; the key is only logged here.
     */
    private suspend fun openSelected(selectedKey: String?) {
        logger.d("openSelected, key=$selectedKey")
        openBankCardFlow(selectedKey)
    }

    /**
     * Each missing link returns an empty list: no applicant data, no document info for
     * document.type, no paymentMethods, or no methods. For example, methods present with
     * bankCard.enabled = false yields [], while enabled = true yields [BankCardOption(settings)].
     */
    fun buildPaymentMethods(applicantData: ApplicantData?): List<PaymentMethodOption> {
        val applicant = applicantData?.applicant
        val details = applicant?.findDocumentInfo(document.type)
        val props = details?.paymentMethods ?: return emptyList()
        val methods = props.methods ?: return emptyList()
        val bankCard = methods.bankCard?.takeIf { it.enabled }?.let { BankCardOption(it.settings) }

        return ArrayList<PaymentMethodOption>().apply {
            bankCard?.let(::add)
        }
    }
}
