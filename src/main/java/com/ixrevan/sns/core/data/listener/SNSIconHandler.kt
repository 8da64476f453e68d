package com.ixrevan.sns.core.data.listener

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Turns an icon name from the config (an intro's image, a list item's icon) into a drawable. */
fun interface SNSIconHandler {
    fun onResolveIcon(context: Context, key: String): Drawable?

    /** Icons the screens ask for, by the name the default handler finds their drawable under. */
    enum class SNSCommonIcons(val imageName: String) {
        BIN("sns_ic_bin"), ADD("sns_ic_add"), CLOSE("sns_ic_close"), WARNING("sns_ic_warning"),
        INSTANT_ACTION("sns_ic_instant_action"), LOCK("sns_ic_lock"), SUCCESS_FILLED("sns_ic_success_filled"),
        ICON_LAUNCH("sns_ic_launch"),
        LOCATION_ON("sns_ic_location_on"), LOCATION_OFF("sns_ic_location_off"),
        WARNING_OUTLINE("sns_ic_warning_outline"), ATTACHMENT("sns_ic_attachment"),
        ICON_CAMERA("sns_ic_camera"), GALLERY_SMALL("sns_ic_gallery_small"),
    }

    /** The icons of a result screen, by the names a handler resolves. */
    enum class SNSResultIcons(val imageName: String) {
        SUCCESS("sns_result_success"),
        FAILURE("sns_result_failure"),
    }

    /** The restrictions screen's icon: a VPN restriction has its own. */
    enum class SNSRestrictionsIcons(val imageName: String) { DEFAULT("sns_ic_restriction"), VPN("sns_ic_restriction_vpn") }
}

/** The SDK's own handler: the name is a drawable resource of the app; an unknown name gives no icon. */
internal object SNSDefaultIconHandler : SNSIconHandler {
    override fun onResolveIcon(context: Context, key: String): Drawable? {
        val id = context.resources.getIdentifier(key, "drawable", context.packageName)
        return if (id == 0) null else ContextCompat.getDrawable(context, id)
    }
}
