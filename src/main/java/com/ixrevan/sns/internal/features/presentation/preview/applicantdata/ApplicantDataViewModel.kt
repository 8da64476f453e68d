/*
 * Drives the applicant-data form. On the first state request that has a config, it loads the
 * session strings, the visible fields and the applicant's saved values, then builds the form rows
 * from them. Edits, file uploads and TIN add/remove land in the shared fieldValues, tins,
 * uploading and fileNames. Uploads, deletions and TIN changes also rebuild the rows into the state
 * through updateState. Submit checks the rows and the TIN numbers, then either shows the failures
 * or saves the values and finishes.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.core.presentation.form.FormActionListener
import com.ixrevan.sns.core.presentation.form.FormValueHelper
import com.ixrevan.sns.core.presentation.form.model.FieldValidator
import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.common.TinValidator
import com.ixrevan.sns.internal.core.presentation.form.DocTypeResolver
import com.ixrevan.sns.internal.core.presentation.form.FormErrors
import com.ixrevan.sns.internal.core.presentation.form.FormLookup
import com.ixrevan.sns.internal.core.presentation.form.FormState
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel
import com.ixrevan.sns.internal.core.presentation.form.model.*
import com.ixrevan.sns.internal.features.data.model.common.ConfigResult
import com.ixrevan.sns.internal.features.data.model.common.FieldItem
import com.ixrevan.sns.internal.features.data.model.common.ItemIdField
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataForm
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteFormField
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldSpec
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository2
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.domain.appdata.FieldError as AppDataFieldError
import com.ixrevan.sns.internal.features.presentation.utils.AppDataFieldValidator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.io.File

/**
 * The applicant-data step: the form the config describes, filled with the applicant's data;
 * checks what is entered on submit (each field against its spec) and saves the filled values.
 * Tax ids (TIN) are entries the applicant adds and removes.
 */
internal class ApplicantDataViewModel(
    private val applicantRepository: ApplicantRepository2,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : BaseViewModel2(commonRepository, dynamicRepository), FormViewModel, FormActionListener {

    /** A link an info banner opens. */
    class OpenLinkEvent(val link: String) : ViewEvent

    /** The form's one page, as the form fragment shows it. */
    @JvmField
    val formState = MutableStateFlow(FormState(0, emptyList(), null, FormErrors()))

    /**
     * Null until load runs; updateState and the collector started in init do nothing before then.
     */
    private val state = MutableStateFlow<ViewState?>(null)
    /**
     * Values by field id: a String for single fields and a List for multi-valued ones. Uploaded
     * files are stored by the id the upload returned.
     */
    private val fieldValues = mutableMapOf<String, Any>()
    /**
     * Display names of uploaded files, keyed by the id the upload returned.
     */
    private val fileNames = mutableMapOf<String, String>()
    /**
     * Ids of fields with an upload running; their rows show LOADING.
     */
    private val uploading = mutableSetOf<String>()
    private var fields: List<RemoteFormField> = emptyList()
    private var config: ConfigResult? = null
    var strings = LocalizedStrings()
        private set
    /** The TIN entries by their ids, in order; an entry keeps its id (and values) while others come and go. */
    private val tins = mutableListOf<Int>()

    /**
     * The rows of the current state; null before load.
     */
    @Suppress("UNCHECKED_CAST")
    val formItems: List<FormFieldModel>? get() = state.value?.formItems as List<FormFieldModel>?

    init {
        @Suppress("UNCHECKED_CAST")
        val collector = ApplicantDataStateCollector(this, null) as suspend (ViewState) -> Unit
        // Every non-null state is handed, in order, to the collector built from this model.
        viewModelScope.launch { state.filterNotNull().collect { collector(it) } }
    }

    fun getFieldValues(): Map<String, Any> = fieldValues

    override fun getFormStateFlow() = formState

    override fun getFormLookup(): FormLookup = ApplicantDataFormLookup(this)

    override fun buildViewStateFlow(data: ApplicantData): Flow<BaseViewState?> = flow {
        val config = data.config
        // Loads only once and only with a config; later calls just re-emit the state, so a
        // recreated view keeps the entries.
        if (state.value == null && config != null) load(config)
        emitAll(state)
    }

    private suspend fun load(config: ConfigResult) {
        this.config = config
        strings = getStrings()
        fields = config.applicantDataFields.filter { it.visible }
        // Ids of fields whose saved value is a comma-joined list.
        val multi = fields.filter { it.type in MULTI_VALUE }.mapNotNull { it.spec.id }.toSet()
        applicantRepository.data().getOrNull()?.let { data ->
            data.fields.forEach { (key, value) -> fieldValues[key] = if (key in multi) value.split(',').filter { it.isNotBlank() } else value }
            data.email?.let { fieldValues["email"] = it }
            data.phone?.let { fieldValues["phone"] = it }
        }
        if (fields.any { it.type == "tin" }) {
            // TIN entry ids are read back from keys like 'tin_3', which gives 3. 'tinCountry_3'
            // has no 'tin_' prefix and 'tin_x' has no number, so both are skipped. With no saved
            // entry, one empty entry with id 0 is shown.
            tins += fieldValues.keys.mapNotNull { it.removePrefix("tin_").takeIf { k -> k != it }?.toIntOrNull() }.sorted()
            if (tins.isEmpty()) tins += 0
        }
        // Set last, after the values and TIN ids are in place, because buildItems reads them.
        state.value = ApplicantDataStringsLoader(this).load(ViewState(emptyList<String>(), buildItems(), null, null, null, true))
    }

    /** The rows of the form from the config, for the values and TIN entries as they stand. */
    private fun buildItems(): ArrayList<FormFieldModel> = fields.flatMapTo(ArrayList()) { f ->
        val spec = f.spec
        // A spec without an id gives an empty id, which matches no stored value.
        val id = spec.id.orEmpty()
        when (f.type) {
            "text" -> listOf(TextFieldModel(spec, SECTION, null, f.masks))
            "textArea" -> listOf(TextAreaFieldModel(spec, SECTION))
            "bool" -> listOf(BoolFieldModel(spec, SECTION))
            "date" -> listOf(CalendarFieldModel(spec, SECTION, null, f.pastOnly))
            "dateTime" -> listOf(DateTimeItem(spec, SECTION))
            "phone" -> listOf(PhoneFieldModel(spec, SECTION, config?.phoneMasks.orEmpty(), fieldValues["country"] as? String))
            "country" -> listOf(CountryFieldModel(spec, SECTION, countries()))
            "countries" -> listOf(MultipleCountryFieldModel(spec, SECTION, countries()))
            "radio" -> listOf(RadioGroupFieldModel(spec, SECTION))
            "select" -> listOf(SelectionFieldModel(spec, SECTION))
            "multiselect" -> listOf(MultiselectFieldModel(spec, SECTION, null, f.grouped))
            "file" -> {
                val value = fieldValues[id] as? String
                // Both the main state and the file state show LOADING while this field's upload
                // runs.
                val state = if (id in uploading) FormItem.ItemState.LOADING else FormItem.ItemState.DEFAULT
                listOf(FileItem(spec, SECTION, value, f.pickFileLabel ?: text(R.string.sns_data_field_file_pick), f.fileType,
                    value?.let { fileNames[it] }, value?.let { FileStateItem(it) }, state, state))
            }
            "files" -> {
                // Stored ids become strings; a missing value gives no files.
                val ids = (fieldValues[id] as? List<*>).orEmpty().map { it.toString() }
                listOf(FileFieldModel(spec, SECTION, f.pickFileLabel ?: text(R.string.sns_data_field_file_pick), f.fileType,
                    fileNames.filterKeys { it in ids }, ids.map { FileStateItem(it) },
                    if (id in uploading) FormItem.ItemState.LOADING else FormItem.ItemState.DEFAULT, ids.map { FormItem.ItemState.DEFAULT }))
            }
            "title" -> listOf(TitleFieldModel(spec, SECTION))
            "subtitle" -> listOf(SubtitleItem(spec, SECTION))
            "description" -> listOf(DescriptionItem(spec, SECTION))
            "section" -> listOf(SectionItem(spec, SECTION))
            "divider" -> listOf(DividerFieldModel(spec, SECTION))
            "infoBanner" -> listOf(CompromisedContinuation(spec, SECTION, f.text, f.actionText,
                f.link?.let { FormAction(SECTION, f.actionText, null, FormActionPayload(ACTION_OPEN_LINK, it), FormItem.Action.Type.NORMAL, id) }))
            "tin" -> tinItems(f)
            else -> listOf(HiddenItem(spec, SECTION))
        }
    }

    /** Each TIN entry (its heading, country and number, and its remove action while there are several), then the add action. */
    private fun tinItems(f: RemoteFormField): List<FormFieldModel> = tins.withIndex().flatMap { (position, i) ->
        val section = "tin_$i"
        // The heading counts by position, while the field ids use the entry's id: ids [0, 3] give
        // headings 1 and 2 with fields tin_0 and tin_3. The remove action is left out when only
        // one entry remains.
        listOfNotNull(
            SectionItem(FieldSpec("tinSection_$i", label = text(R.string.sns_data_tax_information_title, position + 1)), section),
            CountryFieldModel(FieldSpec("tinCountry_$i", label = f.spec.title, required = f.spec.required), section, countries()),
            TextFieldModel(FieldSpec("tin_$i", label = f.spec.label, required = f.spec.required, hint = f.spec.hint), section),
            if (tins.size > 1) ActionFieldModel(TinFieldState.createRemoveAction(i, section, tinStrings())) else null,
        )
    } + ActionFieldModel(TinFieldState.createAddAction(tinStrings(), "tin"))

    /**
     * Maps each country code to its localized name, falling back to the code; empty without a
     * config.
     */
    private fun countries(): Map<String, String> = config?.let { c -> c.countries.associateWith { c.localization[it] ?: it } }.orEmpty()

    /** The session's strings, with the SDK's own texts for the TIN actions and errors where it has none. */
    private fun tinStrings() = LocalizedStrings(strings.agreements, mapOf(
        "sns_data_tax_information_action_add" to text(R.string.sns_data_tax_information_action_add),
        "sns_data_tax_information_action_remove" to text(R.string.sns_data_tax_information_action_remove),
        "sns_data_error_fieldIsRequired" to text(R.string.sns_data_error_fieldIsRequired),
        "sns_data_error_fieldIsMalformed" to text(R.string.sns_data_error_fieldIsMalformed),
    ) + strings.strings)

    /**
     * Empty when the SDK has no application context.
     */
    private fun text(id: Int, vararg args: Any): String = SdkHolder.appContext?.getString(id, *args).orEmpty()

    /**
     * Rebuilds the rows from the current values and puts them into the state.
     */
    private fun refreshItems() {
        @Suppress("UNCHECKED_CAST")
        updateState(UpdateItemsLambda(buildItems(), null) as suspend (ViewState) -> ViewState)
    }

    fun updateState(transform: suspend (ViewState) -> ViewState) {
        // Runs the transform in the model's scope and stores its result; before the first state it
        // does nothing.
        viewModelScope.launch { state.value?.let { state.value = transform(it) } }
    }

    fun setShowContent(show: Boolean) {
        @Suppress("UNCHECKED_CAST")
        updateState(SetLoadingLambda(show, null) as suspend (ViewState) -> ViewState)
    }

    /**
     * Returns only String values; a list-valued field gives null here and comes through getValues
     * instead.
     */
    override fun getValue(field: FormFieldModel): String? = fieldValues[field.id] as? String

    override fun getValues(field: FormFieldModel): List<String>? = (fieldValues[field.id] as? List<*>)?.map { it.toString() }

    override fun onFieldValueChanged(field: FormItem, value: String?) {
        val id = (field as FormFieldModel).id ?: return
        // A null value removes the key, so the field is left out of the next save.
        if (value == null) fieldValues.remove(id) else fieldValues[id] = value
    }

    override fun onFieldValuesChanged(field: FormItem, values: List<String>?) {
        val id = (field as FormFieldModel).id ?: return
        if (values == null) fieldValues.remove(id) else fieldValues[id] = values
    }

    override fun onFormAction(action: FormAction) {
        when (action.payload.action) {
            // A new entry takes the highest id plus one, or 0 with none: ids [0, 2] add id 3, so
            // no id is reused while its neighbours exist.
            ACTION_ADD_TIN -> tins += (tins.maxOrNull() ?: -1) + 1
            // A payload without a numeric id ends the action here, with no rebuild and no save.
            ACTION_REMOVE_TIN -> removeTin(action.payload.value?.toIntOrNull() ?: return)
            ACTION_OPEN_LINK -> action.payload.value?.let { fireEvent(OpenLinkEvent(it)) }
        }
        // Rows are rebuilt after every action so the added or removed entry shows.
        refreshItems()
        // The entries as they now stand are kept, unchecked.
        if (action.payload.action != ACTION_OPEN_LINK) viewModelScope.launch { with(SaveApplicantDataOnlyAction(this@ApplicantDataViewModel)) { invoke() } }
    }

    /** Drops TIN entry [index] with its values; the other entries keep theirs. */
    private fun removeTin(index: Int) {
        // Removes the entry whose id equals index, not the one at that position; an unknown id
        // changes nothing.
        if (!tins.remove(index)) return
        // The entry's number and country values are dropped, then fieldValues is refilled in place
        // from the result's cache.
        val result = TinsRemovalResult(null, fieldValues - "tin_$index" - "tinCountry_$index")
        @Suppress("UNCHECKED_CAST")
        (result.fieldValueCache as Map<String, Any>).let { fieldValues.clear(); fieldValues.putAll(it) }
    }

    override fun onFilePicked(fieldId: String, uri: Uri) {
        viewModelScope.launch {
            // Marked before the copy starts, so the row shows LOADING for the whole copy and
            // upload.
            uploading += fieldId
            refreshItems()
            runCatching {
                val context = SdkHolder.appContext!!
                // The name is the last part of the URI's last segment: 'primary:Download/a.pdf'
                // gives 'a.pdf'.
                val name = uri.lastPathSegment?.substringAfterLast('/') ?: "file"
                val file = File(context.cacheDir, "sns_upload_$name")
                val imageId = try {
                    context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                    applicantRepository.uploadDocument(config!!.applicantId, file, ID_DOC_SET_TYPE, null, mapOf("field" to fieldId), null, null)
                        .toString()
                } finally {
                    // The cached copy is deleted whether the upload succeeds or throws.
                    file.delete()
                }
                fileNames[imageId] = name
                val multi = fields.any { it.spec.id == fieldId && it.type == "files" }
                // A 'files' field appends the new id to its list; any other field replaces its
                // value.
                fieldValues[fieldId] = if (multi) (fieldValues[fieldId] as? List<*>).orEmpty() + imageId else imageId
            }.onFailure { throwError(it, ID_DOC_SET_TYPE) }
            // Cleared on success and on failure alike, so the row always leaves LOADING.
            uploading -= fieldId
            refreshItems()
        }
    }

    override fun onDeleteFile(field: FormItem, fileId: String?) {
        val id = (field as FormFieldModel).id ?: return
        fileId ?: return
        viewModelScope.launch {
            // A failed call, including one with a non-numeric id, is ignored; the file leaves the
            // form either way.
            runCatching { applicantRepository.index(fileId.toInt()) }
            val values = fieldValues[id]
            // From a list only this id is removed; a single value removes the field's key.
            if (values is List<*>) fieldValues[id] = values - fileId else fieldValues.remove(id)
            refreshItems()
        }
    }

    /** Checks every row: a row that fails shows why; with none failing, the data is saved and the step ends. */
    fun submit() {
        viewModelScope.launch {
            // Nothing is checked before the first state exists.
            val items = formItems ?: return@launch
            // The required and malformed messages come from the session strings, with the SDK's
            // texts as fallback.
            val resolver = DocTypeResolver(
                strings["sns_data_error_fieldIsRequired"] ?: text(R.string.sns_data_error_fieldIsRequired),
                strings["sns_data_error_fieldIsMalformed"] ?: text(R.string.sns_data_error_fieldIsMalformed),
            )
            // Each tax number is also checked against the format of its entry's country.
            val tin = fields.firstOrNull { it.type == "tin" }
            // One item is checked per TIN entry id, required as the 'tin' field's spec says. Only
            // String values are passed in, and each error is keyed by its field's key so it
            // matches a row id.
            val tinErrors = AppDataFieldValidator.collectFieldErrors(tins.map { FieldItem(ItemIdField(it), tin?.spec?.required == true) }, tinStrings(),
                TinValidator(tin?.formats.orEmpty()), null, false, null, fieldValues.filterValues { it is String }, emptySet<Int>())
                .orEmpty().associate { (it as AppDataFieldError).field.key() to it.message }
            // TIN errors are joined with the rows that fail their own check; for a row in both,
            // the second map's message wins.
            val errors = items.filter { it.id in tinErrors }.associateWith { tinErrors[it.id] } +
                items.filterNot { FieldValidator.isValid(it, this@ApplicantDataViewModel) }.associateWith { item ->
                    val empty = getValue(item).isNullOrBlank() && getValues(item).isNullOrEmpty()
                    FieldValidator.errorMessage(if (empty) FieldError.REQUIRED else FieldError.NOT_VALID, resolver)
                }
            if (errors.isNotEmpty()) {
                // Every row goes back, the failing ones carrying their error and the rest none;
                // nothing is saved.
                saveApplicantData(items.map { FormItemUtils.withError(it, errors[it]) })
                return@launch
            }
            @Suppress("UNCHECKED_CAST")
            updateState(ResetFormStateLambda(null) as suspend (ViewState) -> ViewState)
            // Finishes only when the save succeeded; on failure, the error has already been
            // reported.
            if (saveApplicantData(null)) finish(FinishResult())
        }
    }

    /**
     * With the rows that failed (each with its error), shows them and saves nothing. Without,
     * saves what is entered as it stands: the values of the form's fields, empty ones left out.
     * True when saved.
     */
    suspend fun saveApplicantData(errors: List<FormFieldModel>?): Boolean {
        // The given rows replace the state's items, and their errors are collected for display;
        // returns false without sending a request.
        if (errors != null) {
            state.value = state.value?.copy(errors = errors.mapNotNull { it.getError() }, formItems = errors)
            return false
        }
        // A date field's text goes only where it is a date: a TIN action saves the form unchecked.
        val ids = formItems.orEmpty().filter { it !is CalendarFieldModel && it !is DateTimeItem || FormValueHelper.isDate(it, getValue(it)) }
            .mapNotNull { it.id }.toSet()
        // Lists are joined with ',' and blank values are dropped: [DE, FR] is sent as 'DE,FR'.
        val values = fieldValues.filterKeys { it in ids }
            .mapValues { (_, v) -> if (v is List<*>) v.joinToString(",") else v.toString() }
            .filterValues { it.isNotBlank() }
        // Progress shows only for the request itself.
        showProgress(true)
        // Email and phone are sent as their own fields, and everything else goes in the field map.
        val saved = applicantRepository.submitApplicantDataForm(
            ApplicantDataForm(values - "email" - "phone", values["email"], values["phone"]),
        )
        showProgress(false)
        // A failed save is reported with the step's doc-set type and returns false.
        saved.exceptionOrNull()?.let { throwError(it, ID_DOC_SET_TYPE) }
        return saved.isSuccess
    }

    private companion object {
        /**
         * The section of every plain row; TIN rows use their own 'tin_<id>' sections.
         */
        const val SECTION = "appdata"
        /**
         * The doc-set type used for uploads and error reports.
         */
        const val ID_DOC_SET_TYPE = "APPLICANT_DATA"
        /**
         * Action names as they arrive in FormAction payloads.
         */
        const val ACTION_ADD_TIN = "add_tin"
        const val ACTION_REMOVE_TIN = "remove_tin"
        const val ACTION_OPEN_LINK = "open_link"
        /**
         * Field types whose values are held as lists and saved comma-joined.
         */
        val MULTI_VALUE = setOf("countries", "multiselect", "files")
    }
}
