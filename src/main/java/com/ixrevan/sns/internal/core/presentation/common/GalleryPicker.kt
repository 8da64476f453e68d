/*
 * Runs the system open-document picker for a gallery request and turns the chosen URI into a
 * document record for the onPicked callback. savePendingRequest stores the request in the screen's
 * arguments and launches the picker. onGalleryResult then reads and removes the request and
 * resolves the URI on the view lifecycle scope. The launcher exists only between onViewCreated and
 * onViewDestroyed, so a request made outside that window is stored but opens nothing.
 */
package com.ixrevan.sns.internal.core.presentation.common

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.internal.core.analytics.AnalyticsEventBuilder
import com.ixrevan.sns.internal.core.analytics.NavigationAction
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.domain.documents.GalleryRequest
import com.ixrevan.sns.internal.features.presentation.camera.CameraFragment
import com.ixrevan.sns.internal.core.common.copyUriToCache
import com.ixrevan.sns.internal.core.common.get
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Opens the system document picker for a [GalleryRequest]. When a URI comes back,
 * it is resolved to a [DocumentRecord] and passed to [onPicked].
 */
internal class GalleryPicker : ScreenLifecycleNode {

    private val onPicked: (DocumentRecord) -> Unit

    /**
     * Standalone use on a camera fragment, with no parent node.
     */
    constructor(
        fragment: CameraFragment,
        onPicked: (DocumentRecord) -> Unit,
    ) : super(fragment, null) {
        this.onPicked = onPicked
    }

    /**
     * Nested use under another node, sharing that node's screen.
     */
    constructor(
        parent: ScreenLifecycleNode,
        onPicked: (DocumentRecord) -> Unit,
    ) : super(parent.screen, parent) {
        this.onPicked = onPicked
    }

    override val logPrefix: String = "GalleryPicker"

    /**
     * Only the name and class are used here: the name builds the arguments key and the class reads
     * the request back.
     */
    private val pendingRequest = DialogHost(
        "PENDING_GALLERY_REQUEST", GalleryRequest::class.java
    )

    private var launcher: ActivityResultLauncher<Array<String>>? = null

    override fun onViewCreated() {
        val activityRegistry = screen.requireActivity().activityResultRegistry
        // The registry key is unique to this node, and the registration is bound to the view
        // lifecycle owner.
        launcher = activityRegistry.register(
            uniqueTag("GALLERY_PICKER"),
            screen.viewLifecycleOwner,
            ActivityResultContracts.OpenDocument(),
        ) { uri: Uri? -> onGalleryResult(uri) }
    }

    override fun onViewDestroyed() {
        launcher?.unregister()
        launcher = null
    }

    /**
     * Saves [request] and launches the system picker for its MIME types.
     */
    fun savePendingRequest(request: GalleryRequest) {
        screen.arguments?.putParcelable(uniqueTag(pendingRequest.name), request)
        // The image picker is chosen only when every MIME type contains "image". For example,
        // [image/jpeg, application/pdf] selects the document picker. An empty array also selects
        // the image picker, because all is true when there are no items.
        val screen = if (request.mimeTypes.all { it.contains("image") }) {
            Screen.SystemImagePicker
        } else {
            Screen.SystemDocumentPicker
        }
        // The analytics event is sent only when a launcher exists, since the safe call yields null
        // without one.
        launcher?.launch(request.mimeTypes)?.also {
            AnalyticsEventBuilder().setScreen(screen, request.type.value, null).run {
                actions += NavigationAction.Opened
                params = emptyMap()
                send(false)
            }
        }
    }

    private fun onGalleryResult(uri: Uri?) {
        // Without a stored request the result is ignored, so URIs for picks not started by
        // savePendingRequest are dropped.
        val request = screen.arguments?.get(
            uniqueTag(pendingRequest.name),
            pendingRequest.clazz,
            screen.requireContext(),
        ) ?: return
        // The request is removed before the null check, so a cancelled pick (null URI) also clears
        // it.
        screen.arguments?.remove(uniqueTag(pendingRequest.name))
        if (uri == null) return
        screen.viewLifecycleOwner.lifecycleScope.launch {
            resolveFile(screen.requireContext(), uri, request.docType)?.let { onPicked(it) }
        }
    }

    suspend fun resolveFile(
        context: Context,
        uri: Uri,
        docType: String
    ): DocumentRecord? {
        // URIs with a file scheme are used by their path directly. Any other scheme is copied
        // through copyUriToCache on the IO dispatcher.
        val path = if (uri.scheme?.startsWith("file") == true) {
            uri.path
        } else {
            withContext(Dispatchers.IO) { copyUriToCache(context, uri) }
        }
        return path?.takeIf { it.isNotEmpty() }?.let {
            val file = File(it.replace("file://", ""))
            DocumentRecord(file, file, docType)
        }
    }

}
