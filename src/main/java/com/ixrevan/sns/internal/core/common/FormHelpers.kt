package com.ixrevan.sns.internal.core.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import kotlinx.serialization.json.Json

object CollectionUtils {
    /** A copy of [map] with [key] set to [value]; a null value takes the key out. */
    @JvmStatic
    fun <K, V> withValue(map: Map<K, V>, key: K, value: V?): Map<K, V> =
        if (value == null) map - key else map + (key to value)
}

object FetchContinuation {
    /** Opens [link] from a screen: through the SDK's activity, or in the browser. */
    @JvmStatic
    fun openLink(fragment: Fragment, link: String?) {
        if (link.isNullOrBlank()) return
        val activity = fragment.activity ?: return
        if (activity is SNSAppActivity) activity.openLink(link)
        else activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}

object JsonFactory {
    @JvmStatic
    fun create(config: Json): Json = Json(config) {}
}
