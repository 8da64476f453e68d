/*
 * Lets a nullable logger be passed to the builder; on null the builder is returned as is.
 */
package com.ixrevan.idensic.mobile.sdk.plugin.extension

import com.ixrevan.sns.internal.log.Logger
import com.ixrevan.sns.core.SNSMobileSDK

internal fun SNSMobileSDK.Builder.withLogTree(logTree: Logger?): SNSMobileSDK.Builder =
    logTree?.let { withLogTree(it) } ?: this
