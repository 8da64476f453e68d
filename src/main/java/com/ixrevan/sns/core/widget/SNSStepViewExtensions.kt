package com.ixrevan.sns.core.widget

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import com.ixrevan.sns.R
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState

/**
 * Marks a view with a step state: its icon (a list row's, or the image itself) is tinted with the
 * state's colour, and the state is kept as the view's tag.
 */
fun View.setSnsStepState(state: SNSStepState) {
    val color = context.getColor(when (state) {
        SNSStepState.APPROVED -> R.color.sns_contentSuccess
        SNSStepState.PROCESSING -> R.color.sns_contentInfo
        else -> R.color.sns_contentCritical
    })
    val icon = when (this) {
        is SNSListItemView -> iconView
        is ImageView -> this
        else -> null
    }
    icon?.imageTintList = ColorStateList.valueOf(color)
    tag = state
}
