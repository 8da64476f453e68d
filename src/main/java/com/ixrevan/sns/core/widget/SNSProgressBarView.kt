package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.Keep

/** The SDK's spinning progress indicator. */
@Keep
class SNSProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle,
) : ProgressBar(context, attrs, defStyleAttr)
