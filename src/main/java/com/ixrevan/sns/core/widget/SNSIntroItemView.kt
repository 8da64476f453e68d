package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep

/** An instruction row of the intro: a "do" or a "don't", marked by its step state (setSnsStepState). */
@Keep
class SNSIntroItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SNSListItemView(context, attrs, defStyleAttr, defStyleRes)
