package com.ixrevan.sns.internal.core.presentation.widget

/** How a step or an instruction row is marked: done right (a "do"), wrong (a "don't"), or being handled. */
enum class SNSStepState { APPROVED, REJECTED, PROCESSING }
