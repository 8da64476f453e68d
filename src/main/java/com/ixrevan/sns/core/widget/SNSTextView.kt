package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.Keep
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/**
 * The SDK's text view; its typed subclasses (H1, H2, Subtitle2, Body) each start with their own
 * text appearance.
 */
@Keep
open class SNSTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : TextView(context, attrs, defStyleAttr, defStyleRes) {

    protected fun appearance(@StyleRes style: Int) = TextViewCompat.setTextAppearance(this, style)
}
