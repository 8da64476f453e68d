package com.ixrevan.sns.internal.core.analytics

/** What an analytics event is about, the first segment of its name after withAction. */
enum class PrimaryAction { FaceDetection, NfcScan, Geolocation }

/** How the action went; added after the action in the event's name. */
enum class PrimaryActionState { Completed, Started, Failed }
