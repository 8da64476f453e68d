/*
 * Immutable bundle of seven text labels for a document upload view, compared field by field, so
 * two bundles holding equal texts are equal and hash alike. Any field may be null: equals,
 * hashCode and toString all handle null without failing.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

public final class DocumentUploadTexts {
    public final CharSequence addFileLabel;
    public final CharSequence addOptionalFileLabel;
    public final CharSequence documentLabel;
    public final CharSequence optionalDocumentLabel;
    public final CharSequence optionalSuffix;
    public final CharSequence processing;
    public final CharSequence uploading;

    /**
     * Parameter order differs from the field list: uploading and processing come before
     * optionalSuffix, so callers passing arguments by position must follow this order, not the
     * declaration order.
     */
    public DocumentUploadTexts(CharSequence addFileLabel, CharSequence addOptionalFileLabel, CharSequence documentLabel, CharSequence optionalDocumentLabel, CharSequence uploading, CharSequence processing, CharSequence optionalSuffix) {
        this.addFileLabel = addFileLabel;
        this.addOptionalFileLabel = addOptionalFileLabel;
        this.documentLabel = documentLabel;
        this.optionalDocumentLabel = optionalDocumentLabel;
        this.uploading = uploading;
        this.processing = processing;
        this.optionalSuffix = optionalSuffix;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentUploadTexts)) {
            return false;
        }
        DocumentUploadTexts documentUploadTexts = (DocumentUploadTexts) obj;
        // Fields are compared in constructor order with null-safe equality, so two null labels
        // count as equal and a null against a non-null label does not.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.addFileLabel, documentUploadTexts.addFileLabel) && kotlin.jvm.internal.Intrinsics.areEqual(this.addOptionalFileLabel, documentUploadTexts.addOptionalFileLabel) && kotlin.jvm.internal.Intrinsics.areEqual(this.documentLabel, documentUploadTexts.documentLabel) && kotlin.jvm.internal.Intrinsics.areEqual(this.optionalDocumentLabel, documentUploadTexts.optionalDocumentLabel) && kotlin.jvm.internal.Intrinsics.areEqual(this.uploading, documentUploadTexts.uploading) && kotlin.jvm.internal.Intrinsics.areEqual(this.processing, documentUploadTexts.processing) && kotlin.jvm.internal.Intrinsics.areEqual(this.optionalSuffix, documentUploadTexts.optionalSuffix);
    }

    @Override
    public final int hashCode() {
        CharSequence addFileLabel = this.addFileLabel;
        int suffixHash = 0;
        // Each field adds its hash, or 0 for null, and the running sum is multiplied by 31 before
        // the next field; the last field is added without a multiply.
        int addFileLabelHash = (addFileLabel == null ? 0 : addFileLabel.hashCode()) * 31;
        CharSequence addOptionalFileLabel = this.addOptionalFileLabel;
        int addOptionalFileLabelHash = (addFileLabelHash + (addOptionalFileLabel == null ? 0 : addOptionalFileLabel.hashCode())) * 31;
        CharSequence documentLabel = this.documentLabel;
        int documentLabelHash = (addOptionalFileLabelHash + (documentLabel == null ? 0 : documentLabel.hashCode())) * 31;
        CharSequence optionalDocumentLabel = this.optionalDocumentLabel;
        int optionalDocumentLabelHash = (documentLabelHash + (optionalDocumentLabel == null ? 0 : optionalDocumentLabel.hashCode())) * 31;
        CharSequence uploading = this.uploading;
        int uploadingHash = (optionalDocumentLabelHash + (uploading == null ? 0 : uploading.hashCode())) * 31;
        CharSequence processing = this.processing;
        int processingHash = (uploadingHash + (processing == null ? 0 : processing.hashCode())) * 31;
        CharSequence optionalSuffix = this.optionalSuffix;
        if (optionalSuffix != null) {
            suffixHash = optionalSuffix.hashCode();
        }
        // For example, with only addFileLabel set and hashing to 1, the result is 31 to the sixth
        // power, 887503681; with every field null it is 0.
        return processingHash + suffixHash;
    }

    @Override
    public final String toString() {
        CharSequence addFileLabel = this.addFileLabel;
        CharSequence addOptionalFileLabel = this.addOptionalFileLabel;
        CharSequence documentLabel = this.documentLabel;
        CharSequence optionalDocumentLabel = this.optionalDocumentLabel;
        CharSequence uploading = this.uploading;
        CharSequence processing = this.processing;
        CharSequence optionalSuffix = this.optionalSuffix;
        // The text starts with Texts( rather than the class name, and null fields print as null.
        return "Texts(addFileLabel=" + addFileLabel + ", addOptionalFileLabel=" + addOptionalFileLabel + ", documentLabel=" + documentLabel + ", optionalDocumentLabel=" + optionalDocumentLabel + ", uploading=" + uploading + ", processing=" + processing + ", optionalSuffix=" + optionalSuffix + ")";
    }
}
