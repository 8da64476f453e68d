package com.ixrevan.sns.internal.core.common

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

/** Describes the named layers of an animation for accessibility: each joins the view's description. */
object AccessibilityHelper {
    @JvmStatic
    fun setLayerDescription(view: LottieAnimationView, layer: String, description: String) {
        val current = view.contentDescription?.toString()?.split(". ")?.filterNot { it.startsWith("$layer: ") }.orEmpty()
        view.contentDescription = (current + "$layer: $description").filter { it.isNotEmpty() }.joinToString(". ")
    }
}

/** Tints an animation's named layer (and all it holds) with one colour. */
object ViewTintUtils {
    @JvmStatic
    fun applyTint(view: LottieAnimationView, layer: String, color: Int) =
        view.addValueCallback(KeyPath(layer, "**"), LottieProperty.COLOR_FILTER, LottieValueCallback(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)))
}
