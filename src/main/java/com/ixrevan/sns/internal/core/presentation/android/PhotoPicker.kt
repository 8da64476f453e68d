package com.ixrevan.sns.internal.core.presentation.android

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixrevan.sns.internal.log.SnsLog

/**
 * The system gallery for a screen: registered with [registry] when the screen is created (under
 * [tag] and [type]) and dropped when it is destroyed. Each launch carries a request id; the picked
 * uri (null when nothing was picked) goes to [onPicked] with the id of the launch it answers.
 */
class PhotoPicker(
    private val registry: ActivityResultRegistry,
    private val tag: String,
    private val mimeTypes: Array<String>,
    private val onPicked: (requestId: String, uri: Uri?) -> Unit,
    private val type: String,
) : DefaultLifecycleObserver {

    /** The id of the launch still waiting for its answer; kept across re-creation by the screen. */
    var lastRequestId: String? = null

    private var launcher: ActivityResultLauncher<String>? = null

    override fun onCreate(owner: LifecycleOwner) {
        launcher = registry.register("${tag}_PHOTO_PICKER_$type", owner, ActivityResultContracts.GetContent()) { uri ->
            val requestId = lastRequestId ?: return@register
            lastRequestId = null
            onPicked(requestId, uri)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        launcher?.unregister()
        launcher = null
    }

    /** Opens the gallery for [requestId]; false when the picker isn't registered (yet). */
    fun launch(requestId: String): Boolean {
        val launcher = launcher ?: return false
        lastRequestId = requestId
        // One type is asked for as it is; several (or none) ask for any file.
        launcher.launch(mimeTypes.singleOrNull() ?: "*/*")
        SnsLog.d(tag, "gallery opened, request $requestId", null)
        return true
    }
}
