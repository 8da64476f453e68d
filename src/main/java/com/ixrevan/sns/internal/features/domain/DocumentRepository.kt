package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.ConfigResult
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository

/**
 * The countries a document can come from, as the session config offers them: their names in the
 * session's language, the ones that accept documents, and the country chosen now.
 */
internal class DocumentRepository(
    private val commonRepository: CommonRepository,
    private val dynamicRepository: DynamicRepository,
) {

    /**
     * The config's countries (code to name; a country without a name shows its code), sorted by
     * name later by the picker. [refresh] reloads the config first. No country is chosen yet.
     * With [idDocSetType], only the countries that list that document set accept documents.
     */
    @JvmName("loadSession")
    @JvmOverloads
    suspend fun loadSession(refresh: Boolean, idDocSetType: String? = null): Result<CountryResultData> = runCatching {
        val config = (dynamicRepository as DynamicDataRepository).loadConfig(refresh).result() as ConfigResult?
            ?: throw IllegalStateException("The session config is not loaded")
        val names = config.countries.associateWith { config.localization[it] ?: it }
        CountryResultData(
            names,
            emptyMap(),
            names,
            names.filterKeys { config.documentsByCountries[it]?.let { sets -> idDocSetType == null || idDocSetType in sets } == true },
            null,
            UserCountryResultData(null, null, null),
        )
    }

    /**
     * The country a document is taken for: where the document needs one and the session offers a
     * single country, that one; else none (the user picks it).
     */
    suspend fun fetchCountry(required: Boolean): Result<DocumentCountry> = loadSession(false).map { data ->
        DocumentCountry(if (required) data.includedCountries.keys.singleOrNull() else null)
    }

    /**
     * The config's countries with their dial codes and phone masks, for a phone field. No country
     * is chosen: the dial code typed picks it. A locked phone (isPhoneVerificationLocked) keeps
     * its number and needs no masks.
     */
    suspend fun getCountries(isPhoneVerificationLocked: Boolean = false): Result<CountryResultData> = loadSession(false).mapCatching { data ->
        val config = (dynamicRepository as DynamicDataRepository).loadConfig(false).result() as ConfigResult?
        val masks = if (isPhoneVerificationLocked) emptyMap() else config?.phoneMasks.orEmpty()
        CountryResultData(data.countries, masks, data.countriesMap, data.includedCountries, null, data.userCountryData)
    }

    /**
     * The documents the chosen country ([CountryResultData.currentCountryKey]) accepts, across its
     * document sets; none without a chosen country.
     */
    @JvmName("loadForCountry")
    suspend fun loadForCountry(data: CountryResultData): Result<CountryDocumentsResult> = runCatching {
        val config = (dynamicRepository as DynamicDataRepository).loadConfig(false).result() as ConfigResult?
        val sets = data.currentCountryKey?.let { config?.documentsByCountries?.get(it) }.orEmpty()
        CountryDocumentsResult(data.currentCountryKey, sets.values.flatten().distinct())
    }
}

/** The countries, as the geo view model asks for them. */
internal typealias CountriesUseCase = DocumentRepository
