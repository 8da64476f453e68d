/*
 * Lists the ways the eID flow can fail, each tied to a fixed string code. reportExceptionReason
 * sends that code, not the enum name, to the error repository.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid

/**
 * The code strings are the values that get reported. Renaming a constant alone does not change
 * what is sent, but editing a code string does.
 */
internal enum class SNSEidExceptionReason(val code: String) {
    HTTPError("eidHTTPError"),
    GeneralError("eidGeneralError"),
    NetworkError("eidNetworkError"),
    InvalidToken("eidInvalidToken"),
    TokenExpired("eidTokenExpired"),
    SessionExpired("eidSessionExpired"),
    InvalidProcessRequirements("eidInvalidProcessRequirements"),
    /**
     * Unlike the rest, these two codes have no eid prefix.
     */
    CertificatePinningFailed("certificatePinningFailed"),
    DocumentNotAllowed("documentNotAllowed"),
    AuthenticationFailed("eidAuthenticationFailed"),
    IncompatibleClientVersion("eidIncompatibleClientVersion"),
    IncompatibleDevice("eidIncompatibleDevice"),
    AdditionalDataRequired("eidAdditionalDataRequired"),
    CardLost("eidCardLost"),
    InvalidEid("eidInvalid"),
    NoEidCard("eidNoCard"),
    NFCNotAvailable("eidNFCNotAvailable"),
    WrongPuk("eidWrongPuk"),
    WrongCan("eidWrongCan"),
    CardLocked("eidCardLocked"),
    CardDeactivated("eidCardDeactivated"),
    WrongPinFirstAttempt("eidWrongPinFirstAttempt"),
    WrongPinLastAttempt("eidWrongPinLastAttempt"),
    WrongTransportPinFirstAttempt("eidWrongTransportPinFirstAttempt"),
    WrongTransportPinLastAttempt("eidWrongTransportPinLastAttempt")
}
