/*
 * Drives a screen that asks for a phone number before video identification and saves it to the
 * applicant. On creation it loads the country list, picking the variant by whether the applicant's
 * phone verification document is locked. The view state is rebuilt whenever the controller's
 * input, the loaded countries or the submit flag changes. Each rebuild passes the applicant and
 * countries to the phone controller and reads back whether input is disabled, which switches the
 * title, subtitle and button text to their locked keys. onSubmit stores the entered number and
 * fires SetResult on success, with the button disabled and progress shown while the call runs.
 */
package com.ixrevan.sns.internal.features.presentation.videoident.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.core.presentation.base.ViewModelOptions
import com.ixrevan.sns.internal.core.common.toSpanned
import com.ixrevan.sns.internal.core.domain.ConfigHolder
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.extensions.ApplicantExtensions
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.domain.CountryResultData
import com.ixrevan.sns.internal.features.domain.DocumentRepository
import com.ixrevan.sns.internal.features.domain.PhoneNumberResolver
import com.ixrevan.sns.internal.features.domain.ProfileFetchUseCase
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneInput
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneNumberController
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneState
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * countriesUseCase supplies the country list and setApplicantPhoneUseCase stores the number; the
 * repositories and options go straight to the base class.
 */
internal class EnterPhoneViewModel(
    private val countriesUseCase: DocumentRepository,
    private val setApplicantPhoneUseCase: ProfileFetchUseCase,
    commonRepository: CommonRepository,
    dataRepository: DynamicRepository,
    savedStateHandle: SavedStateHandle,
    private val extensionProvider: ApplicantExtensions,
) : BaseViewModel2(commonRepository, dataRepository, ViewModelOptions(3)) {

    companion object {

        /**
         * Localization keys looked up in the applicant's strings; the Locked set is used only when
         * the phone controller reports its input as disabled.
         */
        private const val STR_ACTION_CONTINUE = "sns_confirmation_contact_phone_beforeVideoIdent_action_continue"
        private const val STR_SUBTITLE = "sns_confirmation_contact_phone_beforeVideoIdent_subtitle"
        private const val STR_TITLE = "sns_confirmation_contact_phone_beforeVideoIdent_title"

        private const val STR_LOCKED_ACTION_CONTINUE =
            "sns_confirmation_contact_phoneLocked_beforeVideoIdent_action_continue"
        private const val STR_LOCKED_SUBTITLE = "sns_confirmation_contact_phoneLocked_beforeVideoIdent_subtitle"
        private const val STR_LOCKED_TITLE = "sns_confirmation_contact_phoneLocked_beforeVideoIdent_title"
    }

    /**
     * _submitInProgress is true only while setPhone runs and gates the button; _countryData stays
     * null until getCountries succeeds, so early states are built without countries.
     */
    private val _submitInProgress = MutableStateFlow(false)
    private val _countryData = MutableStateFlow<CountryResultData?>(null)
    /**
     * Declared above the init block, so it already exists when loadCountries runs, since Kotlin
     * runs initializers in textual order.
     */
    internal val phoneNumberController = PhoneNumberController(
        this,
        savedStateHandle,
        DocumentType.fromValue("VIDEO_IDENT"),
        "SNSVideoIdent",
        PhoneNumberResolver(),
    )

    init {
        loadCountries()
    }

    data class ButtonState(
        val text: CharSequence? = null,
        val enabled: Boolean = false,
    )

    data class ViewState(
        val title: CharSequence? = null,
        val subtitle: CharSequence? = null,
        val primaryButton: ButtonState? = null,
    ) : BaseViewState()

    data object SetResult : ViewEvent

    override val documentType: String get() = "VIDEO_IDENT"

    private fun buildViewState(
        applicant: Applicant,
        strings: LocalizedStrings,
        input: PhoneInput?,
        countryData: CountryResultData?,
        submitInProgress: Boolean,
    ): ViewState {
        // updateState is called before state is read, so the lock flag is read only after this
        // emission's applicant and country data have been passed in.
        phoneNumberController.updateState(applicant, countryData, null)
        // A null controller state counts as unlocked.
        val locked = (phoneNumberController.state.value as PhoneState?)?.inputDisabled ?: false

        // Title and subtitle go through toSpanned with the config's text options, while the button
        // text stays plain; the button is enabled only for valid input with no submit running, so
        // valid input during a save still gives enabled = false.
        return ViewState(
            title = strings.getString(
                if (locked) {
                    STR_LOCKED_TITLE
                } else {
                    STR_TITLE
                }
            )?.toSpanned((extensionProvider as ConfigHolder).config.textOptions),
            subtitle = strings.getString(
                if (locked) {
                    STR_LOCKED_SUBTITLE
                } else {
                    STR_SUBTITLE
                }
            )?.toSpanned((extensionProvider as ConfigHolder).config.textOptions),
            primaryButton = ButtonState(
                text = strings.getString(
                    if (locked) {
                        STR_LOCKED_ACTION_CONTINUE
                    } else {
                        STR_ACTION_CONTINUE
                    }
                ),
                enabled = (input?.isValid ?: false) && !submitInProgress,
            ),
        )
    }

    private fun loadCountries() {
        viewModelScope.launch {
            // A missing applicant or document counts as unlocked; a failed load is raised through
            // throwError under this screen's document type.
            val phoneVerificationLocked = getData()?.applicant
                ?.getDocument(DocumentType.fromValue("PHONE_VERIFICATION"))?.isLocked() ?: false
            countriesUseCase.getCountries(isPhoneVerificationLocked = phoneVerificationLocked)
                .onSuccess {
                    _countryData.value = it
                }.onFailure {
                    throwError(ErrorDetails(it), documentType)
                }
        }
    }

    override fun buildViewStateFlow(data: ApplicantData): Flow<BaseViewState> {
        // Without an applicant or strings a single empty ViewState is emitted; otherwise combine
        // emits once every source has a value and again on each change.
        val applicant = data.applicant ?: return flowOf(ViewState())
        val strings = data.strings ?: return flowOf(ViewState())
        return combine(
            phoneNumberController.inputState,
            _countryData,
            _submitInProgress,
        ) { input, countryData, submitInProgress ->
            buildViewState(
                applicant,
                strings,
                input,
                countryData,
                submitInProgress,
            )
        }
    }

    fun onSubmit() {
        // Returns silently when the controller has no input or the input has no phone; validity is
        // enforced here only through the button's enabled flag.
        val phoneInput = phoneNumberController.inputState.value ?: return
        val phoneNumber = phoneInput.phone ?: return
        SnsLog.i("EnterPhoneViewModel", "Phone entered, trying to save it in applicant...")

        // Progress is shown before launching; the nested finally blocks clear the submit flag and
        // then hide progress, even if setPhone throws or the coroutine is cancelled.
        showProgress(true)
        viewModelScope.launch(Dispatchers.Main) {
            try {
                _submitInProgress.value = true
                try {
                    // On failure the error is raised under VIDEO_IDENT and no result event is
                    // fired.
                    setApplicantPhoneUseCase.setPhone(phoneNumber).fold(
                        onSuccess = {
                            SnsLog.i("EnterPhoneViewModel", "Phone successfully saved in applicant!")
                            fireEvent(SetResult)
                        },
                        onFailure = {
                            SnsLog.w("EnterPhoneViewModel", "Can not save applicant phone")
                            it.let { throwError(it, "VIDEO_IDENT") }
                        },
                    )
                } finally {
                    _submitInProgress.value = false
                }
            } finally {
                showProgress(false)
            }
        }
    }
}
