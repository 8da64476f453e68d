/*
 * Declares the step enum, whose only step is document upload.
 */
package com.ixrevan.sns.internal.features.presentation.poa

internal class SNSProofOfAddressViewModelV2 {
    internal enum class Step { DOC_UPLOAD }
}
