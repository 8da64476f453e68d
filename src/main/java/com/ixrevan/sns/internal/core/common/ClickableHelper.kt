package com.ixrevan.sns.internal.core.common

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

object ClickableHelper {
    /**
     * A tap on a link in [view]'s text goes to [onLink] with the link's URL instead of opening it;
     * with a null listener links open as usual.
     */
    @JvmStatic
    fun setOnLinkClick(view: TextView, onLink: ((String) -> Unit)?) {
        view.movementMethod = if (onLink == null) LinkMovementMethod.getInstance() else object : LinkMovementMethod() {
            override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
                if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)
                val layout = widget.layout ?: return false
                val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
                val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
                val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull() ?: return false
                onLink(link.url)
                return true
            }
        }
    }

    /** A label with its links kept (they go to the link listener) and, for a required field, the required mark. */
    @JvmStatic
    fun makeClickable(text: Spanned, context: Context, required: Boolean): CharSequence? =
        SpannableStringBuilder(text.trimEnd()).apply { if (required) append(" *") }
}
