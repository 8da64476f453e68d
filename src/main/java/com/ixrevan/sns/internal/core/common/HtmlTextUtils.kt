package com.ixrevan.sns.internal.core.common

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Text from the config, shown as HTML (links, bold…). */
/** This HTML text as styled text; [options] are the text settings it is read with. */
fun String.toSpanned(options: Context?): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)

object HtmlTextUtils {
    /** A source that is a string key is replaced by the session's string first; then it is parsed as HTML. */
    @JvmStatic
    fun parse(source: String, l10n: Map<String, String>?): CharSequence =
        HtmlCompat.fromHtml(l10n?.get(source) ?: source, HtmlCompat.FROM_HTML_MODE_COMPACT).trimEnd()

    /** A config text as HTML. */
    @JvmStatic
    fun fromHtml(source: String, context: Context): Spanned? = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_COMPACT)

    @JvmStatic
    fun parseHtml(source: String, context: Context): CharSequence = fromHtml(source, context)?.trimEnd() ?: source

    /** A text as a screen shows it: a plain string is read as HTML, styled text stays as it is. */
    fun format(text: CharSequence, context: Context): CharSequence = if (text is String) parseHtml(text, context) else text
}

/** A session text on this view, read as HTML when it is a plain string. */
fun android.widget.TextView.setLocalizedText(text: CharSequence?) {
    this.text = text?.let { HtmlTextUtils.format(it, context) }
}
