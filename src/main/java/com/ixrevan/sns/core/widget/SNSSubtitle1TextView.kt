package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep

/** Text view for a section title. */
@Keep
class SNSSubtitle1TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SNSTextView(context, attrs, defStyleAttr, defStyleRes) {
    init {
        appearance(android.R.style.TextAppearance_Material_Medium)
    }
}
