package com.ixrevan.sns.internal.features.presentation.country

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.ixrevan.sns.R

/** The flag shown beside a country: the app's drawable "sns_flag_<code>", or the plain placeholder flag. */
object CountryFlags {
    @JvmStatic
    fun getFlagDrawable(item: CountryItem, context: Context): Drawable? {
        val id = context.resources.getIdentifier("sns_flag_" + item.code.lowercase(), "drawable", context.packageName)
        return ContextCompat.getDrawable(context, if (id != 0) id else R.drawable.sns_ic_flag_placeholder)
    }
}
