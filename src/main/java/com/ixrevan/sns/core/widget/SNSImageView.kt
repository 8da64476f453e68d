package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.Keep

/** The SDK's image view (an intro's image block, an icon); centred inside its bounds. */
@Keep
class SNSImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ImageView(context, attrs, defStyleAttr, defStyleRes) {
    init {
        scaleType = ScaleType.FIT_CENTER
        adjustViewBounds = true
    }
}
