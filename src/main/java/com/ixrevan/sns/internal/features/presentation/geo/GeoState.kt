package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.features.data.model.geo.Location2
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * What the geo screen shows: an [InfoPage] or a [ConfirmAddressForm]. The view model keeps its
 * step of the flow (intro, location off or refused, VPN warning, invalid location, address form)
 * in the same type and builds the shown state from it.
 */
abstract class GeoState : BaseViewState()

internal object GeoIntroState : GeoState()
internal object LocationDisabledState : GeoState()
internal object LocationPermissionDeniedState : GeoState()
internal class VpnWarningState(val violation: String) : GeoState()
internal class InvalidLocationState(val violation: String? = null) : GeoState()
internal class AddressFormState(val items: List<FormItem>) : GeoState()

/** The info page's texts and the buttons' texts with their intents, as the view model names them. */
internal typealias GeoIntroInfo = InfoPanel
internal typealias GeoButtonText = ButtonSpec

/** What the geo screen's buttons ask for. */
sealed class GeoIntent : ViewIntent
object AllowAccessIntent : GeoIntent()
object ContinueIntent : GeoIntent()
object SkipIntent : GeoIntent()
object CannotShareIntent : GeoIntent()
/** The address form's confirm: sends the address as the user edited it. */
object ConfirmIntent : GeoIntent()

sealed class GeoEvent : ViewEvent {
    /** The user goes to the document upload instead; the screen hands the document back. */
    object ResolveContinuation : GeoEvent()
}

internal typealias UploadDocumentEvent = GeoEvent.ResolveContinuation

/** How asking the device for a location ended. */
internal sealed class LocationRequestResult
internal object LocationServiceDisabled : LocationRequestResult()
internal object LocationAccessDenied : LocationRequestResult()
internal object LocationNotReceived : LocationRequestResult()
internal class LocationReceived(val location: Location2) : LocationRequestResult()

/** How looking up the address of a location ended. */
internal sealed class AddressRequestResult
internal object AddressSubmitted : AddressRequestResult()
internal object AddressCountryMissing : AddressRequestResult()
internal class AddressFormRequired(val items: List<FormItem>) : AddressRequestResult()
internal class AddressVpnDetected(val violations: List<*>) : AddressRequestResult()
internal class AddressNotFound : AddressRequestResult()
internal class AddressRequestFailed(val exception: Throwable) : AddressRequestResult()

internal fun logGeo(message: String) = SnsLog.d("SumSubGeo", message)

/** The screen analytics names for each step (the address form, or the proof-of-address screen), as the view model names them. */
internal typealias ScreenChangesFlow = StateMappedFlow
internal typealias GeoStep = GeoState
internal typealias FormStep = AddressFormState

/** The retry button from the retry countdown, as the view model names it. */
internal typealias CountdownButtonFlow = MappedFlowWithLabels

/**
 * An info page: the texts, the primary button, and the way out. In the full layout the document
 * upload is always offered; in the compact one "cannot share" is offered only after more than one
 * refusal (location or VPN warning), otherwise there is no second button.
 */
private fun ProofOfAddressGeoViewModel.infoPages(content: Flow<Pair<ButtonSpec, Pair<Int, Int>>>, info: InfoPanel): Flow<GeoState> = flow {
    val strings = getStrings()
    emitAll(MappedInfoFlow(content.map { (button, counters) ->
        val (refused, vpnWarnings) = counters
        val secondary = when {
            !isCompactLayout -> ButtonSpec(strings.getString("sns_geolocation_action_uploadDocument") ?: "", SkipIntent)
            refused >= 2 || vpnWarnings > 1 -> ButtonSpec(strings.getString("sns_geolocation_action_cannotShare") ?: "", CannotShareIntent)
            else -> null
        }
        ButtonsPanel(button, secondary)
    }, info))
}

internal fun ProofOfAddressGeoViewModel.IntroViewStateFlow(content: Flow<Pair<ButtonSpec, Pair<Int, Int>>>, info: InfoPanel) = infoPages(content, info)
internal fun ProofOfAddressGeoViewModel.LocationDeniedViewStateFlow(content: Flow<Pair<ButtonSpec, Pair<Int, Int>>>, info: InfoPanel) = infoPages(content, info)
internal fun ProofOfAddressGeoViewModel.VpnWarningViewStateFlow(content: Flow<Pair<ButtonSpec, Pair<Int, Int>>>, info: InfoPanel) = infoPages(content, info)
internal fun ProofOfAddressGeoViewModel.InvalidLocationViewStateFlow(content: Flow<Pair<ButtonSpec, Pair<Int, Int>>>, info: InfoPanel) = infoPages(content, info)

/** The address form: the items as they stand (with the user's edits) under the title, the confirm and the retry button. */
internal fun AddressFormViewStateFlow(
    content: Flow<Pair<List<FormItem>, ButtonSpec>>,
    title: String?,
    subtitle: String?,
    items: List<FormItem>,
    confirm: ButtonSpec,
): Flow<GeoState> = content.map { (formItems, button) -> ConfirmAddressForm(title, subtitle, formItems, ButtonsPanel(confirm, button)) }

internal typealias ViewState = BaseViewState
