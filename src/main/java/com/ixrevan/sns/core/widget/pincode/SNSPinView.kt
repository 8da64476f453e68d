/*
 * Turns an EditText into a boxed code input: a LengthFilter caps the text at itemCount characters,
 * and a watcher calls the listener whenever the text reaches that length. onDraw does not call
 * super, so the field's own text is never drawn. Instead it draws itemCount square boxes across
 * the width, with the digit at each index in its box. setItemCount and setError change state and
 * invalidate so the boxes redraw.
 */
package com.ixrevan.sns.core.widget.pincode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.ixrevan.sns.R

/**
 * A one-time code input: a digit field drawn as [itemCount] boxes, one digit in each. When the
 * last box is filled the [OnTextCompleteListener] gets the code; an error draws the boxes in the
 * critical colour.
 */
@Keep
class SNSPinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Told the whole code once every box is filled; true when it handled it. */
    fun interface OnTextCompleteListener {
        fun onTextComplete(text: String): Boolean
    }

    /**
     * Six boxes unless setItemCount says otherwise; the filter and the watcher both read this
     * field.
     */
    private var itemCount = 6
    private var listener: OnTextCompleteListener? = null
    private var error = false
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val box = RectF()

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        gravity = Gravity.CENTER
        // The only filter, so input is capped at exactly as many characters as there are boxes.
        filters = arrayOf(InputFilter.LengthFilter(itemCount))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Fires each time the text reaches full length, whether typed or set from code, so
                // deleting a digit and typing it again reports the code once more.
                if (s != null && s.length == itemCount) listener?.onTextComplete(s.toString())
            }
        })
    }

    /** The code's length; a longer text is cut to it. */
    fun setItemCount(count: Int) {
        if (count == itemCount) return
        itemCount = count
        // The whole filters array is replaced, so the new LengthFilter stays the only filter.
        filters = arrayOf(InputFilter.LengthFilter(count))
        invalidate()
    }

    fun getItemCount(): Int = itemCount

    fun setOnTextCompleteListener(listener: OnTextCompleteListener?) {
        this.listener = listener
    }

    fun setError(error: Boolean) {
        this.error = error
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val gap = resources.displayMetrics.density * 8
        // For example, with a width of 400 px, no padding and density 2, the gap is 16, so each of
        // 6 boxes is (400 - 80) / 6, about 53 px. The floor at 0 keeps a too-narrow view from
        // giving negative sizes.
        val size = ((width - paddingLeft - paddingRight - gap * (itemCount - 1)) / itemCount).coerceAtLeast(0f)
        boxPaint.strokeWidth = resources.displayMetrics.density * 2
        boxPaint.color = ContextCompat.getColor(context, if (error) R.color.sns_contentCritical else R.color.sns_contentWeak)
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        val digits = text?.toString().orEmpty()
        // The boxes are square and centred on the view's height.
        val top = (height - size) / 2
        for (i in 0 until itemCount) {
            val left = paddingLeft + i * (size + gap)
            box.set(left, top, left + size, top + size)
            canvas.drawRoundRect(box, gap / 2, gap / 2, boxPaint)
            digits.getOrNull(i)?.let {
                // ascent is negative, so subtracting the mean of ascent and descent moves the
                // baseline down until the glyph sits in the middle of the box.
                canvas.drawText(it.toString(), box.centerX(), box.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
            }
        }
    }
}
