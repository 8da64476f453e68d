/*
 * Checks the applicant-data form before saving it. It reads the form items and fields from the
 * view model, checks the phone value, finds the TIN indexes and collects field errors in one pass.
 * When errors come back, they are logged and handed to saveApplicantData. Otherwise the state's
 * error list is cleared and the items and fields are saved.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata

import com.ixrevan.sns.internal.core.presentation.widget.autocompletePhone.util.AutocompletePhoneUtils
import com.ixrevan.sns.internal.features.presentation.utils.AppDataFieldValidator

internal class ApplicantDataSubmitValidator(
    private val viewModel: ApplicantDataViewModel,
) {

    suspend operator fun invoke() {
        // If either the items or the fields are not loaded, nothing is validated or saved.
        val items = viewModel.formItems ?: return
        val fields = viewModel.applicantFields ?: return

        // The phone value is only validated when the form contains the matching field
        val phone = fields
            .takeIf { viewModel.getFormData().containsKey("phone") }
            ?.let { viewModel.getFormData()["phone"] }
            ?.let { AutocompletePhoneUtils.isValidPhone(it) }

        val tinIndices = viewModel.tinIndexFinder.findTinIndexes(items)

        val fieldErrors = AppDataFieldValidator.collectFieldErrors(
            fields = fields,
            strings = viewModel.strings,
            phoneValidationSettings = viewModel.phoneValidationSettings,
            emailVerificationSettings = viewModel.emailVerificationSettings,
            regexValidators = viewModel.regexValidators,
            phone = phone,
            formData = viewModel.getFormData(),
            tinIndices = tinIndices,
        )

        // A null result means no field failed, so only a non-null list takes the error path.
        if (fieldErrors != null) {
            logE("submitApplicantData: errors=${fieldErrors.size}")
            fieldErrors.onEach { logE("submitApplicantData: invalid field value=${it.field.describe()}") }
            viewModel.saveApplicantData(fieldErrors)
        } else {
            // Clearing errors before the save removes messages left from an earlier failed
            // attempt.
            viewModel.updateState { it.copy(errors = emptyList()) }
            viewModel.saveApplicantData(items, fields)
        }
    }
}
