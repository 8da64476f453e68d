package com.ixrevan.sns.internal.features.presentation.utils

/** The document screens' file-item callbacks under the name the base reads them by. */
internal typealias DocumentCallbacks = DocumentItemBinder
