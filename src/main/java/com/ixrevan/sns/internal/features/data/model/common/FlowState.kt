package com.ixrevan.sns.internal.features.data.model.common

/** Where a step's flow is: the step (its idDocSetType), the scene within it and the scene's own fields. */
data class FlowState(val stateId: String, val sceneName: String, val customFields: Map<String, String> = emptyMap()) {
    /** The step's document set. */
    val type: DocumentType get() = DocumentType(stateId)
}
