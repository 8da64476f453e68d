package com.ixrevan.sns.core.presentation.base

/** The root of a screen's sub-screens (states with a view of their own), which ScreenInflater swaps by class. */
abstract class BaseScreen : BaseViewState()
