/*
 * Backs the exit survey screen by building a one-section form of tickable options and tracking
 * which options are ticked. buildViewStateFlow has to run first, because it fills both the form
 * state and the screen state from the loaded option ids and localized strings. Ticks come in
 * through onFieldValueChanged and change a set kept in SavedStateHandle, which also switches the
 * continue flag on or off. submit moves the screen to SuccessState and then finishes with a delay,
 * while skip finishes at once.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.core.presentation.base.ViewModelOptions
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.internal.core.common.CloseReason
import com.ixrevan.sns.internal.core.presentation.form.FormErrors
import com.ixrevan.sns.internal.core.presentation.form.FormLookup
import com.ixrevan.sns.internal.core.presentation.form.FormInput
import com.ixrevan.sns.internal.core.presentation.form.FormState
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel
import com.ixrevan.sns.internal.core.presentation.form.model.BoolFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.FormAction
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldSpec
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.DocumentProcessor
import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.log.logTag
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal class ExitSurveyViewModel(
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val optionsUseCase: DocumentProcessor,
) : BaseViewModel2(commonRepository, dynamicRepository, ViewModelOptions(3)), FormViewModel {

    companion object {

        private const val KEY_OPTIONS = "KEY_OPTIONS"
    }

    /**
     * Kept in saved state under KEY_OPTIONS, with an empty LinkedHashSet as the default, which
     * keeps options in the order they were ticked.
     */
    val selectedOptions: MutableSet<String> by SavedStateProperty(
        savedStateHandle,
        KEY_OPTIONS,
        LinkedHashSet<String>(),
        false,
    )

    /**
     * Held so that a second submit cancels the first run, leaving only the latest one to finish.
     */
    private var submitJob: Job? = null

    private val formHandler = SelectedOptionsFormField(this)
    /**
     * Starts as an empty form until buildViewStateFlow fills it, and is served to the form through
     * getFormStateFlow.
     */
    private val optionsState = MutableStateFlow(FormState(0, emptyList(), null, FormErrors()))
    private val continueState = MutableStateFlow<ExitSurveyState>(ExitSurveyState.Empty)

    override fun intent(viewIntent: ViewIntent) {
        // The cast throws ClassCastException for any intent that is not an ExitSurveyAction.
        when (viewIntent as ExitSurveyAction) {
            DismissSurveyAction.INSTANCE -> submit()
            ConfirmSurveyAction.INSTANCE -> {
                SnsLog.v("ExitSurvey", "Clicked skip…")
                finish(CloseReason())
            }
        }
    }

    override fun getFormLookup(): FormLookup {
        return formHandler
    }

    override fun getFormStateFlow(): StateFlow<FormState> = optionsState

    override fun buildViewStateFlow(applicantData: ApplicantData): Flow<ExitSurveyState> {
        // A null option list is treated as empty; with no options an error is raised through
        // throwError and an empty flow is returned, so no state is ever shown.
        val options = optionsUseCase.optionsFlow.value ?: emptyList()
        if (options.isEmpty()) {
            val iae: Throwable = IllegalArgumentException("Exit Survey is enabled but doesn't have any options.")
            SnsLog.e(logTag(), iae.message.orEmpty(), iae)
            throwError(iae, "TYPE_UNKNOWN")
            return emptyFlow()
        }

        SnsLog.v("ExitSurvey", "Loaded options: ${options.joinToString()}")

        optionsState.update {
            val title = applicantData.localizedStrings?.localized("sns_exit_survey_title")
            // Options without a localized label are left out.
            val labeledOptions = options.mapNotNull { option ->
                val label = applicantData.localizedStrings?.localized("sns_exit_survey_option_${option}") ?: return@mapNotNull null
                option to label
            }
            // All options go into one FormInput under the localized title, each as a
            // BoolFieldModel whose FieldSpec id is the option id and whose group is "reasons".
            FormState(
                0,
                listOf(
                    FormInput(
                        0,
                        title,
                        null,
                        labeledOptions.map { (option, label) ->
                            BoolFieldModel(
                                FieldSpec(id = option, title = label),
                                "reasons",
                            )
                        },
                    ),
                ),
                null,
                FormErrors(),
            )
        }

        continueState.update {
            SnsLog.v("ExitSurvey", "Initial state, selected options: ${selectedOptions.joinToString()}")
            ShowingState(
                applicantData.localizedStrings?.localized("sns_exit_survey_action_continue"),
                selectedOptions.isNotEmpty(),
                applicantData.localizedStrings?.localized("sns_exit_survey_action_skip"),
            )
        }

        // The same flow is returned so that later updates from onOptionChanged and submit reach
        // the fragment.
        return continueState
    }

    fun submit() {
        SnsLog.v("ExitSurvey", "Clicked continue, selected options: ${selectedOptions.joinToString()}")
        submitJob?.cancel()
        // The job runs in viewModelScope, so clearing the view model cancels it.
        submitJob = viewModelScope.launch {
            continueState.update {
                // SuccessState gets the live selected set itself, not a copy of it.
                SuccessState(getString("sns_exit_survey_thanks"), selectedOptions)
            }
            // The timeout passed is 2 seconds converted to 2000 milliseconds.
            finish(CloseReason(), timeout = TimeUnit.SECONDS.toMillis(2))
        }
    }

    fun isFieldEnabled(key: String): Boolean = false

    fun onFieldFocusChanged(field: FormItem) = Unit

    override fun onFormAction(action: FormAction) = Unit

    /**
     * Updates the selected set from a field tick and then recomputes the continue flag.
     */
    fun onOptionChanged(field: FormItem, value: String?) {
        // Items that are not a FormFieldModel, and null values, are ignored.
        val option = (field as? FormFieldModel)?.id ?: return
        // String.toBoolean is true only for "true", in any letter case, so a value such as "1"
        // unticks the option.
        val toggle = value?.toBoolean() ?: return
        if (toggle) {
            selectedOptions.add(option)
        } else {
            selectedOptions.remove(option)
        }

        val state = continueState.value

        // Outside ShowingState, for instance after SuccessState, the set still changes but no new
        // state is emitted.
        if (state is ShowingState) {
            // Ticking the first option turns the flag from false to true, and unticking the last
            // one turns it back to false.
            val newState = ShowingState(state.continueText, selectedOptions.isNotEmpty(), state.skipText)
            SnsLog.v("ExitSurvey", "Updated selected options: ${selectedOptions.joinToString()}")
            continueState.update { newState }
        }
    }

    // The options' checkboxes report their ticks as field values.
    override fun onFieldValueChanged(field: FormItem, value: String?) = onOptionChanged(field, value)

    /**
     * Multi-value changes are ignored, since each option reports a single tick value.
     */
    override fun onFieldValuesChanged(field: FormItem, values: List<String>?) = Unit

    fun onFormClosed() = Unit
}
