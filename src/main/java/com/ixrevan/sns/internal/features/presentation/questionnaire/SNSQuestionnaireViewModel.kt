/*
 * Runs a paged questionnaire form. load fetches the questionnaire, turns each section into one
 * FormInput page of rows, and show publishes the current page to formState and the titles and
 * button to state. Answers live in one map keyed by question id, so answers on other pages survive
 * page changes. The form callbacks write that map, and getValue and getValues read it back. The
 * step field gates the work: next acts only in PAGE, and CHANGE_PAGE ignores taps while
 * validation, a page change or a submit runs. File picks and deletions change the map and then
 * rebuild the file rows in place.
 */
package com.ixrevan.sns.internal.features.presentation.questionnaire

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.form.FormActionListener
import com.ixrevan.sns.core.presentation.form.model.FieldValidator
import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.presentation.form.DocTypeResolver
import com.ixrevan.sns.internal.core.presentation.form.FormErrors
import com.ixrevan.sns.internal.core.presentation.form.FormInput
import com.ixrevan.sns.internal.core.presentation.form.FormState
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel
import com.ixrevan.sns.internal.core.presentation.form.model.*
import com.ixrevan.sns.internal.features.data.model.common.ApplicantModel
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteFormField
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository2
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File

/**
 * The questionnaire step: loads the questionnaire the step names and shows its sections one page
 * at a time; each page's answers are checked before the next, and the last page submits them all
 * (unanswered questions left out). A file answer is uploaded when picked and answered by its id.
 */
internal class SNSQuestionnaireViewModel(
    private val questionnaireId: String,
    private val idDocSetType: String,
    private val applicantRepository: ApplicantRepository2,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : BaseViewModel2(commonRepository, dynamicRepository), FormViewModel, FormActionListener {

    /**
     * INIT means nothing is loaded yet, so buildViewStateFlow loads. PAGE means a page is shown
     * and next is accepted. CHANGE_PAGE means work is running and next is ignored.
     */
    private enum class Step {
        INIT,
        PAGE,
        CHANGE_PAGE,
    }

    /** The questionnaire's title, the page's title and the button's text. */
    class QuestionnaireState(val title: String?, val subtitle: String?, val button: String, val page: Int) : BaseViewState()

    private var step = Step.INIT
    /**
     * Holds page index 0 and no pages until load finishes.
     */
    private val formState = MutableStateFlow(FormState(0, emptyList(), null, FormErrors()))
    /**
     * Null until the first show, so collectors of buildViewStateFlow see null first.
     */
    private val state = MutableStateFlow<QuestionnaireState?>(null)
    /**
     * A value is a String for single answers, including an uploaded file's id, or a List for
     * multiselect. getValue, getValues and submit branch on that type.
     */
    private val answers = mutableMapOf<String, Any>()
    private var title: String? = null
    /**
     * sectionIds[i] belongs to pages[i]; submit keys each page's answers by it.
     */
    private var sectionIds: List<String> = emptyList()
    private var pages: List<FormInput> = emptyList()

    override fun getFormStateFlow() = formState

    /**
     * The load runs when the flow is collected, and only in INIT; later collections just re-emit
     * the current state.
     */
    override fun buildViewStateFlow(data: ApplicantData): Flow<BaseViewState?> = flow {
        if (step == Step.INIT) load()
        emitAll(state)
    }

    private suspend fun load() {
        // Set before the fetch so that a second collection during loading does not start another
        // load.
        step = Step.CHANGE_PAGE
        // On failure step returns to INIT so the next collection retries, and the error is
        // reported with the step's doc set type.
        val questionnaire = runCatching { applicantRepository.questionnaire(questionnaireId) }
            .getOrElse { step = Step.INIT; throwError(it, idDocSetType); return }
        title = questionnaire.title
        // Built before pages because each row is given sectionIds[i] as its section.
        sectionIds = questionnaire.sections.map { it["id"]?.jsonPrimitive?.content.orEmpty() }
        pages = questionnaire.sections.mapIndexed { i, section ->
            val items = section["items"]?.jsonArray.orEmpty().map { Json.decodeFromJsonElement(RemoteFormField.serializer(), it) }
            // The section's title is the screen's subtitle, above the form, not the form's title.
            FormInput(i, null, section["title"]?.jsonPrimitive?.content, items.map { toItem(it, sectionIds[i]) })
        }
        // Shows the first page and sets step to PAGE.
        show(0)
    }

    /** A question as a form row. */
    private fun toItem(f: RemoteFormField, section: String): FormFieldModel = when (f.type) {
        "textArea" -> TextAreaFieldModel(f.spec, section)
        "bool" -> BoolFieldModel(f.spec, section)
        "date" -> CalendarFieldModel(f.spec, section, null, f.pastOnly)
        "select" -> SelectionFieldModel(f.spec, section)
        "radio" -> RadioGroupFieldModel(f.spec, section)
        "multiselect" -> MultiselectFieldModel(f.spec, section, null, f.grouped)
        "file" -> (answers[f.spec.id] as? String).let { id ->
            FileItem(f.spec, section, id, f.pickFileLabel ?: text(R.string.sns_data_field_file_pick), f.fileType, null, id?.let { FileStateItem(it) })
        }
        "description" -> DescriptionItem(f.spec, section)
        else -> TextFieldModel(f.spec, section, null, f.masks)
    }

    /** Shows page [index], its rows with [items] where given (the rows with their errors). */
    private fun show(index: Int, items: List<FormFieldModel>? = null) {
        // Only the shown page takes the checked rows; pages itself is not changed. The errors from
        // show(1, checked) therefore vanish at the next plain show(1) or refreshPage.
        val shown = pages.mapIndexed { i, page -> if (i == index && items != null) page.copy(items = items) else page }
        formState.value = FormState(index, shown, null, FormErrors())
        // With 3 pages lastIndex is 2, so page 2 gets the submit text and pages 0 and 1 get
        // continue. With no pages lastIndex is -1, so page 0 is not last.
        val last = index == pages.lastIndex
        // getOrNull gives a null subtitle when the index has no page.
        state.value = QuestionnaireState(title, pages.getOrNull(index)?.subtitle,
            text(if (last) R.string.sns_questionnaire_action_submit else R.string.sns_questionnaire_action_continue), index)
        // Every show ends by making next usable again.
        step = Step.PAGE
    }

    /**
     * Gives empty text when no app context is set.
     */
    private fun text(id: Int): String = SdkHolder.appContext?.getString(id).orEmpty()

    /** Checks the page shown; a valid one leads to the next page, the last one submits. */
    fun next() {
        // Ignores taps while loading, validating, changing page or submitting.
        if (step != Step.PAGE) return
        val index = formState.value.index
        // With no page at the index, it returns without changing step.
        val items = pages.getOrNull(index)?.items ?: return
        // Set before launching, so a second tap before the coroutine starts is already ignored.
        step = Step.CHANGE_PAGE
        viewModelScope.launch {
            // Server strings win over the bundled resources for the two error messages.
            val strings = getStrings()
            val resolver = DocTypeResolver(strings["sns_data_error_fieldIsRequired"] ?: text(R.string.sns_data_error_fieldIsRequired),
                strings["sns_data_error_fieldIsMalformed"] ?: text(R.string.sns_data_error_fieldIsMalformed))
            // Each row is validated against the answers map through this view model. An invalid
            // row gets REQUIRED when it has no non-blank value and no non-empty list. Otherwise it
            // gets NOT_VALID.
            val checked = items.map { item ->
                if (FieldValidator.isValid(item, this@SNSQuestionnaireViewModel)) FormItemUtils.withError(item, null)
                else FormItemUtils.withError(item, FieldValidator.errorMessage(
                    if (getValue(item).isNullOrBlank() && getValues(item).isNullOrEmpty()) FieldError.REQUIRED else FieldError.NOT_VALID, resolver))
            }
            // Any error keeps the user on this page, and show puts step back to PAGE.
            if (checked.any { it.getError() != null }) return@launch show(index, checked)
            if (index < pages.lastIndex) {
                step = Step.CHANGE_PAGE
                show(index + 1)
            } else {
                // On the last page submit runs in this coroutine, and step stays CHANGE_PAGE until
                // it ends.
                submit()
            }
        }
    }

    /** Sends the answers: by section and question, the answered ones only. */
    private suspend fun submit() {
        step = Step.CHANGE_PAGE
        // The result looks like {"s1":{"items":{"q1":{"value":"yes"},"q2":{"value":["a","b"]}}}}.
        // Blank strings, empty lists and sections with no answers are left out.
        val sections = buildJsonObject {
            pages.forEachIndexed { i, page ->
                val answered = page.items.mapNotNull { item ->
                    val value = when (val answer = answers[item.id]) {
                        is List<*> -> answer.takeIf { it.isNotEmpty() }?.let { list -> JsonArray(list.map { JsonPrimitive(it.toString()) }) }
                        is String -> answer.takeIf { it.isNotBlank() }?.let { JsonPrimitive(it) }
                        else -> null
                    }
                    // value is non-null only when answers holds item.id as a key, so the id is
                    // non-null here.
                    value?.let { item.id!! to JsonObject(mapOf("value" to it)) }
                }
                // If a section repeats a question id, toMap keeps the last entry.
                if (answered.isNotEmpty()) put(sectionIds[i], JsonObject(mapOf("items" to JsonObject(answered.toMap()))))
            }
        }
        showProgress(true)
        // runCatching catches the failure, so progress is switched off on both outcomes.
        val sent = runCatching {
            // Sends a one-element list holding the questionnaire id and its sections.
            applicantRepository.submitApplicantModel(ApplicantModel(listOf(buildJsonObject {
                put("id", questionnaireId)
                put("sections", sections)
            })))
        }
        showProgress(false)
        // Success finishes the step with a default result. Failure makes the page tappable again
        // and reports the error. The answers are kept, so a retry resends them.
        sent.onSuccess { finish(FinishResult()) }.onFailure { step = Step.PAGE; throwError(it, idDocSetType) }
    }

    /**
     * A list answer gives null here.
     */
    override fun getValue(field: FormFieldModel): String? = answers[field.id] as? String

    /**
     * Each entry is turned into text with toString.
     */
    override fun getValues(field: FormFieldModel): List<String>? = (answers[field.id] as? List<*>)?.map { it.toString() }

    /**
     * Rows without an id are ignored. A null value removes the answer, so validation and submit no
     * longer see it.
     */
    override fun onFieldValueChanged(field: FormItem, value: String?) {
        val id = (field as FormFieldModel).id ?: return
        if (value == null) answers.remove(id) else answers[id] = value
    }

    /**
     * An empty list is stored, but submit skips it and validation treats it as missing.
     */
    override fun onFieldValuesChanged(field: FormItem, values: List<String>?) {
        val id = (field as FormFieldModel).id ?: return
        if (values == null) answers.remove(id) else answers[id] = values
    }

    /**
     * Copies the picked content into a cache file and uploads it with the question id. The
     * returned id, as text, becomes the answer. Any failure is reported, and the page is refreshed
     * either way.
     */
    override fun onFilePicked(fieldId: String, uri: Uri) {
        viewModelScope.launch {
            runCatching {
                val context = SdkHolder.appContext!!
                // Two picks with the same last path segment write to the same cache file.
                val file = File(context.cacheDir, "sns_answer_" + (uri.lastPathSegment?.substringAfterLast('/') ?: "file"))
                context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                val applicantId = dynamicRepository.getApplicant(true).id
                // The answer is set only after the upload returns.
                answers[fieldId] = applicantRepository.uploadDocument(applicantId, file, idDocSetType, null, mapOf("question" to fieldId), null, null).toString()
            }.onFailure { throwError(it, idDocSetType) }
            // The refresh also runs after a failure, so the file row matches the current answer.
            refreshPage()
        }
    }

    /**
     * A numeric file id is passed to applicantRepository.index, and any failure there is ignored.
     * A null or non-numeric id skips that call. The answer is removed in every case.
     */
    override fun onDeleteFile(field: FormItem, fileId: String?) {
        val id = (field as FormFieldModel).id ?: return
        viewModelScope.launch {
            fileId?.toIntOrNull()?.let { runCatching { applicantRepository.index(it) } }
            answers.remove(id)
            refreshPage()
        }
    }

    /** The page shown again, its file rows with the files as they now stand. */
    private fun refreshPage() {
        val index = formState.value.index
        // pages itself is rebuilt here, unlike in show. toItem reads answers only at load, so this
        // keeps file rows current for later page changes.
        pages = pages.map { page ->
            page.copy(items = page.items.map { item ->
                if (item is FileItem) item.copy(value = answers[item.id] as? String, fileStateItem = (answers[item.id] as? String)?.let { FileStateItem(it) })
                else item
            })
        }
        // The page is shown without the checked rows, so its error messages are cleared.
        show(index)
    }
}
