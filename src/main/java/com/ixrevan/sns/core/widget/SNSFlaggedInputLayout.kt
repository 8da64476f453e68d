package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep

/**
 * A phone field: the selected country's code stands as the prefix before the number (the country
 * is picked from a list when the prefix is tapped).
 */
@Keep
class SNSFlaggedInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle,
) : SNSTextInputLayout(context, attrs, defStyleAttr)
