package com.ixrevan.sns.internal.core.common

/** The gallery's accepted types as the resources name them: MIME types separated by commas. */
object GalleryTypes {
    @JvmStatic
    fun toMimeTypes(types: String): Array<String> = types.split(',').map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()
}
