package com.ixrevan.sns.core.presentation.base

/** A state of a screen that hosts a stack of screens. */
interface ScreenState

/** A host with no screen to show yet. */
object EmptyScreenState : BaseViewState(), ScreenState
