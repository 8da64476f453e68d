package com.ixrevan.sns.internal.core.presentation.widget

/** How a step or an instruction row is marked: done right (a "do") or wrong (a "don't"). */
enum class SNSStepState { APPROVED, REJECTED }
