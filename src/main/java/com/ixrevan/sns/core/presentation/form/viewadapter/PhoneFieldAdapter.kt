/*
 * Connects a phone-number field view to its form model. Binding builds two sub-field models, one
 * for the country code and one for the mask pattern. It then gets a phone kit from the view's
 * input layout and installs a purifier, a validator and a text-change callback on the view. On
 * each text change the callback reports the kit's country code and mask pattern through those
 * sub-fields first, then the phone value. Separately, the input-mask step fills an empty,
 * unprefilled field with the formatted dial code.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter

import com.ixrevan.sns.core.presentation.form.FormActionListener
import com.ixrevan.sns.core.presentation.form.FormCallback
import com.ixrevan.sns.core.presentation.form.FormValueHelper
import com.ixrevan.sns.core.presentation.form.model.FieldValidator
import com.ixrevan.sns.core.presentation.form.viewutils.PhoneUtils
import com.ixrevan.sns.core.widget.PhoneKit
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataPhoneFieldView
import com.ixrevan.sns.core.widget.autocompletePhone.getPhoneKit
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneSubFieldModel
import com.ixrevan.sns.internal.features.data.model.common.remote.CountryCodeInfo
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import com.ixrevan.sns.internal.log.SnsLog

internal class PhoneFieldAdapter(
    view: SNSApplicantDataPhoneFieldView,
    private val listener: FormCallback?,
    formListener: FormActionListener
) : FormFieldViewAdapter(view, listener, formListener) {

    /**
     * Sub-field model that receives the kit's country code on each text change; it is replaced on
     * every bind and stays null before the first one.
     */
    private var countryField: PhoneSubFieldModel? = null
    /**
     * Sub-field model that receives the kit's current mask pattern on each text change; it is
     * replaced together with countryField.
     */
    private var maskField: PhoneSubFieldModel? = null

    override fun bindView(view: SNSApplicantDataBaseFieldView, model: FormFieldModel, position: Int) {
        bindPhoneField(view as SNSApplicantDataPhoneFieldView, model as PhoneFieldModel)
    }

    override fun applyInputMask(view: SNSApplicantDataBaseFieldView, model: FormFieldModel) {
        val phoneFieldView = view as SNSApplicantDataPhoneFieldView
        val phoneFieldModel = model as PhoneFieldModel
        // Leaves the view alone when there are no countries to take a dial code from, or when the
        // form already holds a non-blank phone value, so a stored number is not replaced by the
        // dial code.
        if (phoneFieldModel.countries.isEmpty() || getPrefilledValue(phoneFieldModel) != null) {
            return
        }

        val phoneValue = phoneFieldView.value
        // Only a null or blank field is seeded; text already in the view is kept.
        if (phoneValue.isNullOrBlank()) {
            PhoneUtils.getFormattedDialCode(phoneFieldModel)?.let {
                phoneFieldView.updateValueSilently(it)
            }
        }
    }

    /** The value the form already holds for the phone, if any. */
    private fun getPrefilledValue(model: PhoneFieldModel): String? = valueProvider.getValue(model)?.takeIf { it.isNotBlank() }

    private fun bindPhoneField(view: SNSApplicantDataPhoneFieldView, model: PhoneFieldModel) {
        // Sub-fields are rebuilt before the empty-countries check, so they match the current model
        // even when binding stops early.
        countryField = FieldValidator.buildCountryCodeField(model)
        maskField = FieldValidator.buildCountryPhoneField(model)

        val countries = model.countries
            .map { CountryItem(it.key, it.value.name) }

        // With no countries, this bind sets no kit, purifier, validator or text callback on the
        // view.
        if (countries.isEmpty()) {
            return
        }

        view.clear()
        val kit = view.phoneInputLayout.getPhoneKit(model.countries, model.defaultCountry)
        // The purifier applies the kit's current mask pattern to the unmasked text and returns an
        // empty string when the kit has no mask.
        view.phoneNumberPurifier = { purifyPhoneNumber(kit, it) }
        // When validation is disabled, this bind installs no validator.
        if (!model.isValidationDisabled) {
            view.phoneNumberValidator = { isPhoneValid(kit) }
        }

        view.textChangedCallback = {
            onPhoneTextChanged(kit, model, view, it)
        }
    }

    private fun onPhoneTextChanged(kit: PhoneKit, model: PhoneFieldModel, view: SNSApplicantDataPhoneFieldView, text: String) {
        SnsLog.v("SNSApplicantDataPhoneFieldView", "textChangedCallback: $text")

        // Country and mask are reported only while the kit has them, and always before the phone
        // value itself.
        kit.country?.let { countryInfo ->
            listener?.onFieldValueChanged(countryField, countryInfo.code)
        }

        kit.mask?.let { countryCodeMaskInfo ->
            listener?.onFieldValueChanged(maskField, countryCodeMaskInfo.pattern)
        }

        listener?.onFieldValueChanged(model, FormValueHelper.getValueForModel(view, model))
    }

    companion object {

        private fun purifyPhoneNumber(kit: PhoneKit, unmaskedText: String) =
            kit.mask?.pattern?.let { CountryCodeInfo.applyMask(it, unmaskedText) }.orEmpty()

        private fun isPhoneValid(kit: PhoneKit) = kit.isValid

    }
}
