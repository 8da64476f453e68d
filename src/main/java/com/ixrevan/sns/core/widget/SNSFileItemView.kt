package com.ixrevan.sns.core.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.ixrevan.sns.R

/**
 * A file slot of a document screen: its start icon, the page's thumbnail, its label (with the
 * optional suffix), a description, an error and the upload's progress, and an end (remove) icon;
 * the frame is dashed while the slot waits for a file.
 */
@Keep
class SNSFileItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val startIcon = ImageView(context)
    private val thumbnail = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP; visibility = GONE }
    private val label = TextView(context)
    private val optional = TextView(context).apply { setTextColor(ContextCompat.getColor(context, R.color.sns_contentWeak)) }
    private val description = TextView(context).apply { visibility = GONE }
    private val error = TextView(context).apply { setTextColor(0xFFC62828.toInt()); visibility = GONE }
    private val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100; visibility = GONE }
    private val endIcon = ImageView(context).apply { visibility = GONE }
    private val frame = GradientDrawable().apply { cornerRadius = 8 * density }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * density).toInt()
        setPadding(pad, pad, pad, pad)
        background = frame
        val icon = (40 * density).toInt()
        addView(startIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(thumbnail, LayoutParams(icon, icon))
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(pad, 0, pad, 0)
            addView(LinearLayout(context).apply { addView(label); addView(optional) })
            addView(description)
            addView(error)
            addView(progress, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(endIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setStrokeDashed(true)
    }

    fun setText(text: CharSequence?) { label.text = text }

    fun setOptionalText(text: CharSequence?) { optional.text = text?.let { " $it" } }

    fun setDescription(text: CharSequence?) = show(description, text)

    fun setError(text: CharSequence?) = show(error, text)

    /** The page's thumbnail turned by [rotation] degrees; null shows none. */
    @JvmOverloads
    fun setImageBitmap(bitmap: Bitmap?, rotation: Int = 0) {
        thumbnail.setImageBitmap(bitmap)
        thumbnail.rotation = rotation.toFloat()
        thumbnail.visibility = if (bitmap != null) VISIBLE else GONE
    }

    /** The upload's percent; 0 hides the bar. */
    fun setProgress(value: Int, animate: Boolean) {
        progress.setProgress(value, animate)
        progress.visibility = if (value > 0) VISIBLE else GONE
    }

    fun setStrokeDashed(dashed: Boolean) {
        val color = ContextCompat.getColor(context, R.color.sns_contentWeak)
        if (dashed) frame.setStroke(density.toInt().coerceAtLeast(1), color, 6 * density, 4 * density)
        else frame.setStroke(density.toInt().coerceAtLeast(1), color)
    }

    fun setStartIcon(drawable: Drawable?) = startIcon.setImageDrawable(drawable)

    fun setEndIcon(drawable: Drawable?) = endIcon.setImageDrawable(drawable)

    fun setEndIconVisible(visible: Boolean) { endIcon.visibility = if (visible) VISIBLE else GONE }

    fun setEndIconClickListener(listener: View.OnClickListener?) = endIcon.setOnClickListener(listener)

    private fun show(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
