package com.ixrevan.sns.internal.core.presentation.screen.base

import com.ixrevan.sns.core.presentation.base.ScreenState

/** The state of a host of screens: the stack it shows. */
interface ScreenViewState : ScreenState

/** What a step does before its first screen: show its instructions, fail, or nothing. */
interface ScreenAction

/** Nothing before the step's first screen. */
object NoAction : ScreenAction
