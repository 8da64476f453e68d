package com.ixrevan.sns.internal.core.common

import android.graphics.Bitmap

/**
 * Stand-in for the on-device detector that tells how far a photographed page is turned. No
 * detector model ships here: every page counts as upright (0 degrees), so pages keep the rotation
 * the user gives them.
 */
class DeviceInfoProvider {
    @Suppress("UNUSED_PARAMETER")
    suspend fun detectRotation(bitmap: Bitmap): Int = 0
}
