package com.ixrevan.sns.internal.features.data.model.common

/** Where a step's flow is: the step (its idDocSetType) and the scene within it. */
data class FlowState(val stateId: String, val sceneName: String) {
    /** The step's document set. */
    val type: DocumentType get() = DocumentType(stateId)
}
