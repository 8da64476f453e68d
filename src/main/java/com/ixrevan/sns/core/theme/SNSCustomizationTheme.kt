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
    BACKGROUND_COMMON("backgroundCommon"),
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

/** The text roles a theme may style; [value] is the role's name in a customization. */
enum class SNSTypographyElement(val value: String) {
    HEADLINE1("headline1"),
    HEADLINE2("headline2"),
    SUBTITLE1("subtitle1"),
    SUBTITLE2("subtitle2"),
    BODY("body"),
    CAPTION("caption"),
}

/** Metric values a theme may hold. */
class SNSThemeMetric {
    enum class TextAlignment(val value: String) {
        LEFT("left"),
        RIGHT("right"),
        CENTER("center"),
    }
}

/** The host's look for the screens; SNSCustomizationThemeImpl is the one the SDK reads. */
interface SNSCustomizationTheme

/** The host's customization as the SDK holds it: its [theme]. */
class SNSJsonCustomization(val theme: SNSCustomizationTheme?)
