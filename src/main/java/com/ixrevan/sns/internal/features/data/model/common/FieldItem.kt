package com.ixrevan.sns.internal.features.data.model.common

/** A row of the applicant-data form that the checks go through, by the key its value is kept under. */
interface DataItem {
    fun key(): String
}

/** An applicant-data field of a known kind, and whether it must be filled. */
class FieldItem(@JvmField val type: FieldType, @JvmField val required: Boolean) : DataItem {
    override fun key(): String = type.key
}

/** The applicant's tax id, checked against the country kept under "msdk_local_tin_validation_country". */
object TinType : FieldType("tin")

object AddressType : FieldType("address")

object CountryType : FieldType("country")

object BirthCountryType : FieldType("countryOfBirth")

object BirthStateType : FieldType("stateOfBirth")

/** A kind of field that the generic check leaves alone. */
abstract class ExcludedType(key: String) : FieldType(key)

/** The country of tax id entry [id]. */
class ItemIdType(@JvmField val id: Int) : FieldType("tinCountry_$id")

/** The number of tax id entry [id]: checked against the country of the same entry ([ItemIdType]). */
class ItemIdField(@JvmField val id: Int) : FieldType("tin_$id")

/** Settings of the applicant-data form: the states of each country that has them (country code to state code to name). */
class AppDataSettings(@JvmField val countryStates: Map<String, Map<String, String>>?)

// The applicant's own data, as the forms prefill it.
object FirstNameType : FieldType("firstName")
object MiddleNameType : FieldType("middleName")
object LastNameType : FieldType("lastName")
object EmailType : FieldType("email")
object PhoneType : FieldType("phone")
object CitizenshipType : FieldType("nationality")
object StreetType : FieldType("street")
object CityType : FieldType("town")
object PostalCodeType : FieldType("postCode")
object StateType : FieldType("state")

// The fields of the applicant's first document, by their key in it.
object DocNumberType : FieldType("number")
object DocDateType : FieldType("issuedDate")
object DocCountryType : FieldType("issuingCountry")
object DocStateType : FieldType("issuingState")
object DocCityType : FieldType("issuingCity")
object DocOtherType : FieldType("other")

/** The eKYC form's country picker. */
typealias CountryKey = CountryType

typealias CountryOfBirthKey = BirthCountryType

/** A field whose choices depend on the country of birth. */
typealias CountryOfBirthDependentKey = BirthStateType
