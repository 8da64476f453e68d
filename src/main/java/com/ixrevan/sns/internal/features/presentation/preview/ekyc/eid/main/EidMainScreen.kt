package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseState
import com.ixrevan.sns.core.presentation.base.BaseStateFragment
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.internal.core.presentation.nfc.NfcDialog
import de.authada.eid.EidFailure
import de.authada.eid.EidStep
import kotlinx.coroutines.launch

/**
 * The eID reading screen: the reading's status and its cancel button; it asks for the PIN, the CAN
 * or the transport PIN with a new PIN as the card reader needs them, and for NFC while it is off.
 */
internal class EidMainScreen : BaseStateFragment<EidMainViewState, EidMainViewModel>() {

    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentProvider(this)))
    override val viewModel: EidMainViewModel by viewModelLazy(ViewModelStoreProvider(storeOwner), CreationExtrasProvider(storeOwner)) { EidMainViewModelFactory(this, serviceLocator, arguments) }

    override val layoutId: Int get() = R.layout.sns_fragment_eid_main

    /** Asks to turn NFC on while it is off; dismissing it leaves the reading. */
    private val nfcDialog = NfcDialog(this, NfcStateChangedHandler(this)) { viewModel.finishWithResult(Activity.RESULT_CANCELED) }

    /** NFC is on: the card can be read. */
    fun onNfcStateChanged(enabled: Boolean) {
        if (enabled) viewModel.startReading()
    }

    override fun handleState(state: BaseState, savedInstanceState: Bundle?) {
        val scanning = state as? Scanning ?: return
        view?.findViewById<TextView>(R.id.sns_subtitle)?.text = scanning.status
        view?.findViewById<Button>(R.id.sns_button)?.apply {
            text = scanning.buttonText
            setOnClickListener { viewModel.finishWithResult(Activity.RESULT_CANCELED) }
        }
    }

    override fun handleEvent(event: ViewEvent) {
        when (event) {
            OpenNfcSettingsEvent -> nfcDialog.show()
            is AuthadaInteractionEvent -> askPin()
            // After the PIN is explained, the reader still waits for it.
            is PinExplainEvent -> AlertDialog.Builder(requireContext()).setMessage(event.text)
                .setPositiveButton(event.buttonText) { _, _ -> askPin() }.setCancelable(false).show()
            is EnterCanEvent -> ask(R.string.sns_eid_can_hint) { viewModel.enterCan(it[0], event.pin) }
            is EnterCanForTransportPinEvent -> ask(R.string.sns_eid_can_hint) { viewModel.enterCanForTransportPin(it[0], event.pin, event.newPin) }
            // After the service provider is shown, the reader still waits for the PIN.
            is LegalInfoExplainEvent -> AlertDialog.Builder(requireContext()).setTitle(event.title).setMessage(event.text)
                .setPositiveButton(event.buttonText) { _, _ -> askPin() }.setCancelable(false).show()
            is ChangePinEvent -> ask(R.string.sns_eid_transport_pin_hint, R.string.sns_eid_new_pin_hint) { viewModel.changePin(it[0], it[1]) }
            else -> super.handleEvent(event)
        }
    }

    /** Asks for the PIN; its info buttons explain what the PIN is and whom the card is shown to. */
    private fun askPin() = ask(R.string.sns_eid_pin_hint, info = { lifecycleScope.launch { viewModel.pinInfoEvent() } },
        service = { lifecycleScope.launch { viewModel.serviceInfoEvent() } }) { viewModel.enterPin(it[0]) }

    /**
     * Asks for the numbers [hints] name, then hands them over; [info] adds a button that explains
     * them, [service] one that names the service provider.
     */
    private fun ask(vararg hints: Int, info: (() -> Unit)? = null, service: (() -> Unit)? = null, onEntered: (List<String>) -> Unit) {
        val fields = hints.map { hint ->
            EditText(requireContext()).apply {
                setHint(hint)
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            }
        }
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            fields.forEach { addView(it) }
        }
        AlertDialog.Builder(requireContext()).setView(content).setCancelable(false).setMessage(retryMessage())
            .setPositiveButton(R.string.sns_eid_action_continue) { _, _ -> onEntered(fields.map { it.text.toString() }) }
            .apply { if (info != null) setNeutralButton(R.string.sns_eid_pin_info) { _, _ -> info() } }
            .apply { if (service != null) setNegativeButton(R.string.sns_eid_service_info) { _, _ -> service() } }
            .show()
    }

    /** After a wrong PIN or CAN the reader's answer says so, with the PIN's tries left. */
    private fun retryMessage(): String? = (viewModel.pendingResult.value as? EidStep.Failed)?.let {
        if (it.reason == EidFailure.WRONG_CAN) getString(R.string.sns_eid_wrong_can) else getString(R.string.sns_eid_wrong_pin, it.attemptsLeft)
    }
}
