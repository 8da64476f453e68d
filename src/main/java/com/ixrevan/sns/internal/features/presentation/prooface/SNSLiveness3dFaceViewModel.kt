package com.ixrevan.sns.internal.features.presentation.prooface

/**
 * Nested enum holding three icon states: APPROVED, PENDING and REJECTED.
 */
internal class SNSLiveness3dFaceViewModel {

    internal enum class Icon {
        APPROVED, PENDING, REJECTED
    }

}
