package com.ixrevan.sns.internal.core.presentation.intro

/**
 * The scenes of a step that an intro can stand before, by the name the config uses; the chip
 * read's moments are also the ones a host's own instruction views are asked for.
 */
enum class IntroScene(val sceneName: String) {
    CONFIRMATION("confirmation"),
    SCAN_FRONTSIDE("scanFrontSide"),
    SCAN_BACKSIDE("scanBackSide"),
    PHOTOSELFIE("photoSelfie"),
    MRTD_PREPARING("preparing"),
    MRTD_SCANNING("scanning"),
    MRTD_SCANNED("scanned"),
    MRTD_FAILED("failed"),
    PAYMENT_METHOD_BANK_CARD("paymentMethodBankCard"),
}
