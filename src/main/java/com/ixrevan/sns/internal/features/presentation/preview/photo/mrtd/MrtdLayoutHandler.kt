package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

internal class MrtdLayoutHandler {
    // internal state enum for screen layout
    private enum class LayoutState { INTRO, READING, RESULT_SUCCESS, RESULT_ERROR }
}
