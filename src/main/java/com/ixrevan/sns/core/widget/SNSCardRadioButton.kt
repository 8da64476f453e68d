package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.ixrevan.sns.core.theme.SNSMetricElement

/** A choice of a list drawn as a card; [style] is the theme metric that names the card's look. */
class SNSCardRadioButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    val style: SNSMetricElement? = null,
) : AppCompatRadioButton(context, attributeSet)
