package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.ixrevan.sns.R

/**
 * A sheet over its screen: a dimmed backdrop with one body at the bottom. It tells its state
 * callback when it shows and hides; a tap on the backdrop hides it.
 */
@Keep
class SNSCommonBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val body = SNSBottomSheetView(context).apply {
        setBackgroundColor(ContextCompat.getColor(context, R.color.sns_backgroundNeutral))
        isClickable = true
    }

    private var stateCallback: ((Boolean) -> Unit)? = null

    /** Whether a tap outside the body hides the sheet. */
    private var dismissOnTouchOutside = true

    init {
        setBackgroundColor(0x66000000)
        addView(body, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        setOnClickListener { if (dismissOnTouchOutside) hide() }
    }

    /** Replaces the body's content with [layout]; returns the inflated view. */
    fun inflate(@LayoutRes layout: Int): View {
        body.removeAllViews()
        return LayoutInflater.from(context).inflate(layout, body, false).also { body.addView(it) }
    }

    /** Told true when the sheet shows and false when it hides; null stops telling. */
    fun setStateCallback(callback: ((Boolean) -> Unit)?) {
        stateCallback = callback
    }

    fun setDismissOnTouchOutside(dismiss: Boolean) {
        dismissOnTouchOutside = dismiss
    }

    fun isHidden(): Boolean = visibility != VISIBLE

    fun show() {
        visibility = VISIBLE
        stateCallback?.invoke(true)
    }

    fun hide() {
        visibility = GONE
        stateCallback?.invoke(false)
    }
}
