/*
 * Checks the form's validators against plain input values. FieldValidator.isValid is tried on
 * file, phone and selection fields, read through a FormActionListener over a map keyed by field
 * id, and AppDataFieldValidator.collectFieldErrors on a tax number with its country. Each
 * assertion maps a list of inputs to a list of expected results.
 */
package com.ixrevan.sns.core.presentation.form

import com.ixrevan.sns.core.presentation.form.model.FieldValidator
import com.ixrevan.sns.internal.core.presentation.form.model.FileFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionFieldModel
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantOptionResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldSpec
import com.ixrevan.sns.internal.core.common.TinValidator
import com.ixrevan.sns.internal.features.data.model.common.FieldItem
import com.ixrevan.sns.internal.features.data.model.common.ItemIdField
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.domain.appdata.FieldError
import com.ixrevan.sns.internal.features.presentation.utils.AppDataFieldValidator
import org.junit.Assert.assertEquals
import org.junit.Test

/** The form's validation rules on values as the form holds them. */
class FieldValidatorRulesTest {
    /**
     * A String entry reaches only getValue and a List entry only getValues, with its items as
     * strings; the other call gets null.
     */
    private class Values(val map: Map<String, Any>) : FormActionListener {
        override fun getValue(field: FormFieldModel) = map[field.id] as? String
        override fun getValues(field: FormFieldModel) = (map[field.id] as? List<*>)?.map { it.toString() }
    }

    /**
     * A null value leaves the map empty, meaning nothing was entered; otherwise the value sits
     * under the field's id.
     */
    private fun valid(field: FormFieldModel, value: Any?) = FieldValidator.isValid(field, Values(listOfNotNull(value?.let { field.id!! to it }).toMap()))

    @Test
    fun aListsSizeKeepsItsCountRuleWhereRequiredOrFilled() {
        // With count:1-2 and required, 0 entries fail, 1 and 2 pass, and 3 exceeds the maximum.
        val required = FileFieldModel(FieldSpec("docs", type = "count:1-2", required = true), "s")
        assertEquals(listOf(false, true, true, false), listOf(0, 1, 2, 3).map { n -> valid(required, List(n) { "f$it" }) })
        val optional = FileFieldModel(FieldSpec("docs", type = "count:2-3"), "s")
        // An empty optional list passes; a filled one must reach the minimum.
        assertEquals(listOf(true, false, true), listOf(0, 1, 2).map { n -> valid(optional, List(n) { "f$it" }) })
        // A required list with a scaled rule needs one entry up to the maximum.
        val scaled = FileFieldModel(FieldSpec("docs", type = "scaled:2", required = true), "s")
        // With scaled:2, one entry passes and three fail.
        assertEquals(listOf(false, true, false), listOf(0, 1, 3).map { n -> valid(scaled, List(n) { "f$it" }) })
    }

    @Test
    fun aPhoneMustBeAWholeInternationalNumberAndAnOptionOneOfTheOffered() {
        val phone = PhoneFieldModel(FieldSpec("phone"), "s", emptyMap())
        // Null passes because the field is optional; "12" fails, and so does "+44 77x", which
        // holds a letter.
        assertEquals(listOf(true, true, false, false), listOf(null, "+44 7700 900123", "12", "+44 77x").map { valid(phone, it) })
        assertEquals(false, valid(PhoneFieldModel(FieldSpec("phone", required = true), "s", emptyMap()), null))
        // The option's first value is what the field holds, so "dev" passes and "ops", which is
        // not offered, fails.
        val select = SelectionFieldModel(FieldSpec("job", options = listOf(ApplicantOptionResponse("dev", "Dev"))), "s")
        assertEquals(listOf(true, true, false), listOf(null, "dev", "ops").map { valid(select, it) })
    }

    @Test
    fun aTaxNumberIsCheckedAgainstItsCountrysFormatWhereRequiredOrFilled() {
        val strings = LocalizedStrings(null, mapOf("sns_data_error_fieldIsMalformed" to "Not valid", "sns_data_error_fieldIsRequired" to "Required"))
        // One item at index 0 keys the values as "tinCountry_0" and "tin_0", and only GBR has a
        // pattern: ten digits. A null country leaves its key out. The result is the single error's
        // message, or null when nothing is collected.
        fun error(required: Boolean, country: String?, number: String) = AppDataFieldValidator.collectFieldErrors(
            listOf(FieldItem(ItemIdField(0), required)), strings, TinValidator(mapOf("GBR" to "[0-9]{10}")), null, false, null,
            listOfNotNull(country?.let { "tinCountry_0" to it }, "tin_0" to number).toMap(), emptySet<Int>(),
        )?.let { (it.single() as FieldError).message }
        // Ten digits match; five are malformed even on an optional item.
        assertEquals(listOf(null, "Not valid"), listOf("1234567890", "12345").map { error(false, "GBR", it) })
        // An empty number is checked only where required; a country without a format and a missing country leave it to the rest.
        assertEquals(listOf(null, "Not valid"), listOf(false, true).map { error(it, "GBR", "") })
        assertEquals(listOf(null, "Required"), listOf(error(false, "USA", "12"), error(true, null, "")))
    }
}
