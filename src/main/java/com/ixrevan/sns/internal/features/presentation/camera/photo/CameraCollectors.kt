package com.ixrevan.sns.internal.features.presentation.camera.photo

import android.text.Spanned
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import kotlinx.coroutines.flow.FlowCollector

// The stages of CameraViewModel's state flows, each wrapped by its flow class (ItemMappingFlow,
// MappedFlow, TitlePairFlow, SelectionFlow, SelectedItemFlow, ChooserFlow, ButtonFlow, SpannedTitleFlow).

/** The countries offered become the picker's items; none while they load. */
class ItemCollector(private val downstream: FlowCollector<CountryPickerDialog?>) : FlowCollector<List<CountryItem>?> {
    override suspend fun emit(value: List<CountryItem>?) = downstream.emit(value?.let { CountryPickerDialog(it) })
}

/** The picker is offered only when there is more than one country to choose from. */
class ItemsListMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<List<CountryItem>?> {
    override suspend fun emit(value: List<CountryItem>?) = downstream.emit((value?.size ?: 0) > 1)
}

/** The chosen country becomes the issuing-country row, with its [title] and the [token] shown while none is chosen. */
class CountryMapper(
    private val downstream: FlowCollector<IssuerCountry>,
    private val token: CharSequence?,
    private val title: CharSequence?,
) : FlowCollector<CountryItem?> {
    override suspend fun emit(value: CountryItem?) = downstream.emit(IssuerCountry(title, token, value))
}

/** The chosen country's documents, as the view model loads them; none while no country is chosen. */
internal class SelectionCollector(
    private val downstream: FlowCollector<List<SelectableItem>?>,
    private val viewModel: CameraViewModel,
) : FlowCollector<CountryItem?> {
    override suspend fun emit(value: CountryItem?) = downstream.emit(value?.let { viewModel.loadDocuments(it.code, null) })
}

/** The chosen option, while the view model still offers it (among the documents or the eKYC sources). */
internal class ItemSelectionCollector(
    private val downstream: FlowCollector<SelectableItem?>,
    private val viewModel: CameraViewModel,
) : FlowCollector<SelectableItem?> {
    override suspend fun emit(value: SelectableItem?) =
        downstream.emit(value?.takeIf { viewModel.documents.value?.contains(it) == true || it in viewModel.sources.value })
}

/** The options to show: none while the chosen country's documents load. */
internal class ChooserCollector(
    private val downstream: FlowCollector<List<SelectableItem>?>,
    private val viewModel: CameraViewModel,
) : FlowCollector<List<SelectableItem>?> {
    override suspend fun emit(value: List<SelectableItem>?) = downstream.emit(value.takeUnless { viewModel.loading.value })
}

/** The continue button is enabled once an option is chosen. */
class ButtonCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<SelectableItem?> {
    override suspend fun emit(value: SelectableItem?) = downstream.emit(value != null)
}

/** The footer: its [spanned] text and the continue button labelled [text], enabled or not. */
class ContentMapper(
    private val downstream: FlowCollector<Footer>,
    private val spanned: Spanned?,
    private val text: CharSequence?,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) = downstream.emit(Footer(spanned, ButtonState(text, value == true)))
}
