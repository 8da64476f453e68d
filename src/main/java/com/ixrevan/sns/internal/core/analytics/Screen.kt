package com.ixrevan.sns.internal.core.analytics

/** The screens, sheets and system pickers analytics events name; [text] is the name sent. */
enum class Screen(val text: String) {
    AgreementScreen("agreement"),
    ConfirmationCodeScreen("confirmationCode"),
    ConfirmationContactScreen("confirmationContact"),
    CountriesScreen("countries"),
    ESignAgreementScreen("esignAgreement"),
    ESignDataScreen("esignData"),
    ESignDocumentPreviewScreen("esignDocumentPreview"),
    ESignDocumentsScreen("esignDocuments"),
    ESignFinishScreen("esignFinish"),
    ESignOtpConfirmationScreen("esignOtpConfirmation"),
    MrtdTipsScreen("mrtdTips"),
    OopsActionScreen("oopsAction"),
    OopsFatalScreen("oopsFatal"),
    OopsNetworkScreen("oopsNetwork"),
    Other("other"),
    OtpConfirmationScreen("otpConfirmation"),
    PaymentMethodsBankCardUploadScreen("paymentMethodsBankCardUpload"),
    PaymentMethodsSelectorScreen("paymentMethodsSelector"),
    PoaInstructionsScreen("poaInstructions"),
    PoaUploadScreen("poaUpload"),
    ProofOfAddressFormScreen("proofOfAddressForm"),
    ProofOfAddressScreen("proofOfAddress"),
    RestrictionsScreen("restrictions"),
    SystemDocumentPicker("systemDocumentPicker"),
    SystemImagePicker("systemImagePicker"),
}

/** The buttons and fields analytics events name. */
enum class Control {
    CancelButton, CannotShareButton, CloseButton, ConfirmButton, ContinueButton, DeleteButton, DismissButton,
    DocumentField, DocumentSourceCamera, DocumentSourceGallery, InfoButton, ListItem, RetryButton,
    SettingsButton, SkipButton, StartButton,
}

/** The popups analytics events name. */
enum class Popup { EkycConfirmationPopup, MrtdExitPopup, NfcRequestPopup }

/** What happened to a screen or popup. */
enum class NavigationAction { Opened, Closed, Shown, Dismissed }

/** What happened to a control. */
enum class ControlAction { Clicked }
