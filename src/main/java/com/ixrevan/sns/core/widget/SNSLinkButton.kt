package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatButton

/** A text-only button, drawn like a link. */
@Keep
class SNSLinkButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.borderlessButtonStyle,
) : AppCompatButton(context, attrs, defStyleAttr)
