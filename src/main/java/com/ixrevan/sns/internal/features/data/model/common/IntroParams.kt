package com.ixrevan.sns.internal.features.data.model.common

/** The intro shown before a capture: the document set, the scene, whether it is a retake, the country and type. */
data class IntroParams(
    val idDocSetType: String,
    val sceneName: String,
    val isRetake: Boolean,
    val country: String?,
    val idDocType: String?,
)
