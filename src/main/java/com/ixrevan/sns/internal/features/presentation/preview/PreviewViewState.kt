package com.ixrevan.sns.internal.features.presentation.preview

import com.ixrevan.sns.core.presentation.base.BaseViewState

/** The root of the preview screens' states. */
abstract class PreviewViewState : BaseViewState()
