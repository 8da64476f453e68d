package com.ixrevan.sns.internal.core.presentation.helper.camera

/** What a camera screen's helper sheet shows: the config's instructions ([Intro]) or the step's texts ([BriefDetails]). */
abstract class CameraState
