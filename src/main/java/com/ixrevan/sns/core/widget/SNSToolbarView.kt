/*
 * Builds a top bar as a FrameLayout holding two transparent image buttons, each created and added
 * in its own field initializer. The close button sits at the start, and callers supply its icon,
 * click handler and visibility. The option button sits at the end and starts hidden. Its click
 * handler is fixed and reaches the hosting SNSAppActivity through the context chain.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.annotation.Keep
import android.content.ContextWrapper
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity

/** The bar at the top of a screen, with its close button (start) and its option button (end). */
@Keep
class SNSToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val closeButton = ImageButton(context).also {
        it.contentDescription = context.getString(android.R.string.cancel)
        it.setBackgroundResource(android.R.color.transparent)
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
    }

    private val optionButton = ImageButton(context).also {
        it.setBackgroundResource(android.R.color.transparent)
        // Hidden at first, so the support entry shows only after setOptionButtonVisible(true).
        it.visibility = GONE
        it.setImageResource(com.ixrevan.sns.R.drawable.sns_ic_support)
        // The option button opens the support screen over the current one.
        it.setOnClickListener { view ->
            var host = view.context
            // The view's context may be a wrapper, such as a themed one, rather than the activity
            // itself, so base contexts are unwrapped until an SNSAppActivity turns up. If the
            // chain ends without one, the safe cast gives null and the tap does nothing.
            while (host is ContextWrapper && host !is SNSAppActivity) host = host.baseContext
            (host as? SNSAppActivity)?.showSupport()
        }
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setCloseButtonDrawable(drawable: Drawable?) = closeButton.setImageDrawable(drawable)

    fun setOnCloseButtonClickListener(listener: (android.view.View) -> Unit) = closeButton.setOnClickListener(listener)

    fun setCloseButtonVisible(visible: Boolean) {
        closeButton.visibility = if (visible) VISIBLE else GONE
    }

    fun setOptionButtonVisible(visible: Boolean) {
        optionButton.visibility = if (visible) VISIBLE else GONE
    }
}
