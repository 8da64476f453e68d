package com.ixrevan.sns.core.theme

import android.graphics.Typeface

/** The colours the host may set; [value] is the element's name in a JSON customization. */
enum class SNSColorElement(val value: String) {
    CONTENT_STRONG("contentStrong"),
    CONTENT_WEAK("contentWeak"),
    CONTENT_LINK("contentLink"),
    CONTENT_INFO("contentInfo"),
    CONTENT_SUCCESS("contentSuccess"),
    CONTENT_WARNING("contentWarning"),
    CONTENT_CRITICAL("contentCritical"),
    BACKGROUND_NEUTRAL("backgroundNeutral"),
    FIELD_TINT("fieldTint"),
    LIST_SELECTED_ITEM_BACKGROUND("listSelectedItemBackground"),
    PROGRESS_BAR_TINT("progressBarTint"),
    ALERT_TINT("alertTint"),
    BOTTOM_SHEET_BACKGROUND("bottomSheetBackground"),
}

/** The sizes and alignments the host may set. */
enum class SNSMetricElement(val value: String) {
    SCREEN_HEADER_ALIGNMENT("screenHeaderAlignment"),
    SECTION_HEADER_ALIGNMENT("sectionHeaderAlignment"),
    SCREEN_HORIZONTAL_MARGIN("screenHorizontalMargin"),
    LIST_SEPARATOR_HEIGHT("listSeparatorHeight"),
    DOCUMENT_TYPE_CARD_STYLE("documentTypeCardStyle"),
    BOTTOM_SHEET_CORNER_RADIUS("bottomSheetCornerRadius"),
}

/** A font the host sets for a text role: its typeface and size in sp. */
class SNSThemeFont(val typeface: Typeface, val size: Float)

/**
 * The host's look for the screens, given to SNSMobileSDK.Builder.withTheme: colours for light
 * and dark mode, fonts per text role, metrics. Elements it leaves out keep the SDK's resources.
 */
interface SNSCustomizationTheme {
    val colors: Map<SNSColorElement, Int>
    val darkColors: Map<SNSColorElement, Int> get() = colors
    val fonts: Map<String, SNSThemeFont> get() = emptyMap()
    val metrics: Map<SNSMetricElement, Any> get() = emptyMap()
}

/** A theme built in code. */
class SNSCustomizationThemeImpl(
    override val colors: Map<SNSColorElement, Int> = emptyMap(),
    override val darkColors: Map<SNSColorElement, Int> = colors,
    override val fonts: Map<String, SNSThemeFont> = emptyMap(),
    override val metrics: Map<SNSMetricElement, Any> = emptyMap(),
) : SNSCustomizationTheme
