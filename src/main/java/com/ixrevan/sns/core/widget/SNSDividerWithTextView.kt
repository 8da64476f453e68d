/*
 * A horizontal divider with an optional label. It inflates a layout with start and end divider
 * views around a text view. When a current SDK theme exists, both dividers are colored and sized
 * from it.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.helper.ColorStateHelper
import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.core.theme.SNSMetricElement
import com.ixrevan.sns.databinding.SnsLayoutLabeledDividerBinding
import com.ixrevan.sns.internal.core.common.isDarkMode

@Keep
class SNSDividerWithTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SnsLayoutLabeledDividerBinding

    init {
        // The layout is inflated without attaching and then added by hand, so the binding can be
        // built from the inflated root view.
        val view = LayoutInflater.from(context).inflate(R.layout.sns_layout_labeled_divider, this, false)
        addView(view)
        binding = SnsLayoutLabeledDividerBinding.bind(view)

        // Both dividers get the weak content color for dark or light mode; without a current theme
        // or a color for that element, they keep the layout's own background.
        ColorStateHelper.currentTheme()?.let { theme ->
            ColorStateHelper.getColor(theme, SNSColorElement.CONTENT_WEAK, resources.configuration.isDarkMode)?.let { color ->
                binding.startDivider.setBackgroundColor(color.toInt())
                binding.endDivider.setBackgroundColor(color.toInt())
            }
        }
        // The list separator height metric replaces both dividers' layout heights; converting
        // through Float truncates toward zero.
        ColorStateHelper.currentTheme()?.let { theme ->
            ColorStateHelper.getMetric(theme, SNSMetricElement.LIST_SEPARATOR_HEIGHT)?.let { size ->
                binding.startDivider.layoutParams.height = size.toFloat().toInt()
                binding.endDivider.layoutParams.height = size.toFloat().toInt()
            }
        }
    }

    fun setText(text: CharSequence?) {
        binding.text.run {
            // Null or empty text hides the label, so only the dividers show.
            isVisible = !text.isNullOrEmpty()
            setText(text)
        }
    }

}
