package com.ixrevan.sns.internal.features.data.model.common

import java.io.Serializable

/** The name of an address field, as the address lookup and the form's field ids give it. */
sealed class AddressFieldName(val value: String) : Serializable
data object CountryFieldName : AddressFieldName("country")
data object StateFieldName : AddressFieldName("state")
data object TownFieldName : AddressFieldName("town")
data object StreetFieldName : AddressFieldName("street")
data object SubStreetFieldName : AddressFieldName("subStreet")
data object BuildingNumberFieldName : AddressFieldName("buildingNumber")
data object FlatNumberFieldName : AddressFieldName("flatNumber")
data object PostCodeFieldName : AddressFieldName("postCode")

/** An address field: its name (its id in the form) and whether it must be filled. */
data class AddressField(val fieldName: AddressFieldName?, val isRequired: Boolean) : Serializable {
    val id: String? get() = fieldName?.value
}

/** An address field's value; an editable one can be changed in the form. Kept in saved state. */
data class AddressFieldValue(val field: AddressField, val value: String?, val isEditable: Boolean) : Serializable

/** An address field as the form shows it: its label, placeholder and error. */
data class AddressFieldItem(val field: AddressField, val label: String?, val placeholder: String?, val error: String?, val isEditable: Boolean)
