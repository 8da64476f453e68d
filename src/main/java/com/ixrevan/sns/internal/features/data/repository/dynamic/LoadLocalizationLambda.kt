/*
 * Builds LocalizedStrings from server messages for the current locale key and from agreements
 * fetched by one of two paths. Strings from the init config are added last, so they override
 * server strings that share a key.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.internal.core.common.LocalizationKeys
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.ff.FeatureFlags

internal class LoadLocalizationLambda(private val repository: DynamicDataRepository) {

    suspend operator fun invoke(): LocalizedStrings {
        val lang = LocalizationKeys.key(SdkHolder.localeKey)
        val rawI18n = repository.remoteApi.fetchI18nMessages(language = lang)
        // Drops entries whose value is not a String; for example {"a":"x","b":1} becomes {a=x}.
        val i18n = rawI18n.mapNotNull { it.value.let { value -> value as? String }?.let { v -> it.key to v } }.toMap().toMutableMap()
        // With the flag off, agreements come from the direct API call; with it on, they go through
        // the shared agreementsLoader.
        val agreements = if (!FeatureFlags.agreementsFlag.isEnabled()) {
            repository.remoteApi.fetchAgreements()
        } else {
            DynamicDataRepository.agreementsLoader.fetch(repository.remoteApi)
        }

        (SdkHolder.instance.conf ?: SNSInitConfig()).strings?.let { strings ->
            i18n.putAll(strings)
        }

        return LocalizedStrings(
            agreements = agreements.map { it.text },
            strings = i18n,
            countries = agreements,
        )
    }
}
