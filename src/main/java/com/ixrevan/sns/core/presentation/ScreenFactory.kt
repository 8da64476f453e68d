package com.ixrevan.sns.core.presentation

import androidx.fragment.app.Fragment
import com.ixrevan.sns.internal.core.analytics.Screen

/** The analytics screen of a camera [fragment]: the cameras have no screen of their own in analytics, so they report as "other". */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ScreenFactory(fragment: Fragment): Screen = Screen.Other
