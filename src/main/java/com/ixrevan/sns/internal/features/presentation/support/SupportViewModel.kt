/*
 * Loads the client's support items once, on first attach, into a StateFlow. buildViewStateFlow
 * waits for that list and maps each list into a support state. The state combines the session's
 * strings and the applicant id with the items, whose icons are resolved by the SDK's icon handler
 * and whose texts are parsed as HTML.
 */
package com.ixrevan.sns.internal.features.presentation.support

import android.content.Context
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.SNSSupportItem
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.settings.SettingsRepository
import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.log.logTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The support screen's state: the client's support items from its settings (icons resolved, texts
 * as HTML), the applicant's id and the screen's texts, built anew as the session's strings change.
 */
internal class SupportViewModel(
    private val context: Context,
    private val settingsRepository: SettingsRepository,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : BaseViewModel2(commonRepository, dynamicRepository) {

    /** The client's support items, once its settings are loaded. */
    private val items = MutableStateFlow<List<SNSSupportItem>?>(null)

    override fun onFirstAttach() {
        // The load runs in viewModelScope and ends with it.
        viewModelScope.launch { onPrepare() }
    }

    /** Loads the client settings' support items; none when they can't be loaded. */
    suspend fun onPrepare() {
        // A failed load is logged and becomes an empty list. For example, if settings fail to
        // load, items become [] and the screen still appears with no rows instead of waiting.
        items.value = runCatching { SNSSupportItem.listFrom(settingsRepository.loadSettings()) }
            .onFailure { SnsLog.w(logTag(), "Support items not loaded", it) }.getOrDefault(emptyList())
    }

    /**
     * filterNotNull holds the screen back until items are loaded. Each new list then produces a
     * new state built with the data passed to this call.
     */
    override fun buildViewStateFlow(data: ApplicantData): Flow<SupportViewState> = items.filterNotNull().map { list ->
        val strings = data.localizedStrings
        SupportViewState(
            strings?.localized("sns_support_title"),
            strings?.localized("sns_support_subtitle"),
            strings?.localized("sns_support_applicantId_title"),
            strings?.localized("sns_support_action_copy"),
            data.config?.applicantId,
            list.map { item ->
                SupportItemUi(item, SNSStepState.PROCESSING, item.icon?.let { SdkHolder.iconHandler.onResolveIcon(context, it) },
                    html(item.title), item.subtitle?.let { html(it) })
            },
        )
    }

    /**
     * Compact mode separates block elements with a single line break.
     */
    private fun html(text: String) = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
}
