package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.internal.features.data.model.common.DataItem
import com.ixrevan.sns.internal.features.data.model.common.FieldItem
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings

/** The check every form row goes through last. */
object SimulationConfigDto {
    /**
     * The error for [value] of [item]: a required field left empty is refused; anything else
     * passes here. [validationFlag] is the phone check's verdict where the form has one.
     */
    @JvmStatic
    fun getErrorMessage(item: DataItem, value: String, strings: LocalizedStrings, validationFlag: Boolean?): String? = when {
        item is FieldItem && item.required && value.isBlank() -> strings["sns_data_error_fieldIsRequired"]
        item.key() == "phone" && validationFlag == false -> strings["sns_data_error_fieldIsMalformed"]
        else -> null
    }
}
