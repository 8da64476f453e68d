package com.ixrevan.sns.core.presentation.form

import com.ixrevan.sns.core.presentation.form.viewutils.DateTimeViewUtils
import com.ixrevan.sns.core.presentation.form.viewutils.DateViewUtils
import com.ixrevan.sns.core.presentation.form.viewutils.PhoneUtils
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBoolFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataCalendarFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataDateTimeFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMultipleCountrySelectionFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMutilselectFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataPhoneFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataRadioGroupView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionCountryFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionFieldView
import com.ixrevan.sns.internal.core.presentation.form.model.DateTimeItem
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel

/**
 * Reads what a field's view holds, in the form the value is stored: "true"/"false", a date as
 * typed (in the storage format where it is a date), a country code, an option's value, a phone in
 * international form, or the text. The holders call it under several names.
 */
object FormValueHelper {
    @JvmStatic
    fun resolveValue(view: SNSApplicantDataBaseFieldView, model: FormFieldModel): String? = when (view) {
        is SNSApplicantDataBoolFieldView -> view.isChecked.toString()
        is SNSApplicantDataCalendarFieldView, is SNSApplicantDataDateTimeFieldView -> view.editText?.text?.toString()?.ifBlank { null }
        is SNSApplicantDataSelectionCountryFieldView -> view.selectedCountry?.code
        is SNSApplicantDataRadioGroupView -> view.selectedItem?.value
        is SNSApplicantDataSelectionFieldView -> view.selectedItem?.value
        is SNSApplicantDataPhoneFieldView -> PhoneUtils.getFormattedPhone(view)
        else -> view.editText?.text?.toString()
    }

    /** The values of a field that holds several: option values or country codes. */
    @JvmStatic
    fun resolveValues(view: SNSApplicantDataBaseFieldView, model: FormFieldModel): List<String>? = when (view) {
        is SNSApplicantDataMutilselectFieldView -> view.selectedItems.map { it.value }
        is SNSApplicantDataMultipleCountrySelectionFieldView -> view.selectedCountries.map { it.code }
        else -> resolveValue(view, model)?.let { listOf(it) }
    }

    /** A text field's stored value. */
    @JvmStatic
    fun resolveValue(values: FormActionListener, model: FormFieldModel): String? = values.getValue(model)

    @JvmStatic
    fun getValue(view: SNSApplicantDataBaseFieldView, model: FormFieldModel) = resolveValue(view, model)

    @JvmStatic
    fun getValueForModel(view: SNSApplicantDataBaseFieldView, model: FormFieldModel) = resolveValue(view, model)

    @JvmStatic
    fun getSelectedValue(view: SNSApplicantDataBaseFieldView, model: FormFieldModel) = resolveValue(view, model)

    @JvmStatic
    fun getSelectedValues(view: SNSApplicantDataBaseFieldView, model: FormFieldModel) = resolveValues(view, model)

    /** Whether a date (or date-time) field's [text] is empty or a date in the storage format. */
    @JvmStatic
    fun isDate(model: FormFieldModel, text: String?): Boolean {
        val format = if (model is DateTimeItem) DateTimeViewUtils.dateTimeFormat else DateViewUtils.dateFormat
        return text.isNullOrBlank() || runCatching { format.parse(text) }.getOrNull()?.let { format.format(it) } == text
    }
}
