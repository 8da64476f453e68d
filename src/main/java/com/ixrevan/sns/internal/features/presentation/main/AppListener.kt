package com.ixrevan.sns.internal.features.presentation.main

import com.ixrevan.sns.internal.core.presentation.screen.base.ErrorClosureListener

/** The SDK's flow as the screens report to it. */
internal interface AppListener : ErrorClosureListener
