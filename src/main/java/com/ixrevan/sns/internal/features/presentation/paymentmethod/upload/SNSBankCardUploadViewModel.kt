/*
 * Nests the primary button action enum whose UPLOAD_DOCS and SHOW_SELECTOR values the upload
 * fragment switches on.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.upload

class SNSBankCardUploadViewModel {
    class SNSBankCardUploadViewState {
        class DocUpload {
            class ButtonState {

                enum class Action {
                    UPLOAD_DOCS,
                    SHOW_SELECTOR,
                }
            }
        }
    }
}
