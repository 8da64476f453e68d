/*
 * Holds the immutable screen state for a document upload page. It carries two file slots, the
 * titles and enabled flags of the primary and examples buttons, the intent sent when the examples
 * button is used, example texts and a set of labels. equals and hashCode compare every one of the
 * nineteen fields, so two states built from equal values count as the same. toString prints them
 * all for logs.
 */
package com.ixrevan.sns.internal.features.presentation.poa;

import com.ixrevan.sentry.android.HashUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DocUploadViewState extends PoaViewState {
    /**
     * Required by hashCode, which dereferences it without a null check.
     */
    public final FileState firstFile;
    /**
     * May be null; equals, hashCode and toString all handle a missing second file.
     */
    public final FileState secondFile;
    public final CharSequence subtitle;
    public final CharSequence title;
    public final CharSequence primaryButtonTitle;
    public final boolean primaryButtonEnabled;
    public final CharSequence examplesButtonTitle;
    public final boolean examplesButtonEnabled;
    /**
     * Like firstFile, hashCode reads it without a null check, so it must be non-null whenever the
     * state is hashed.
     */
    public final ShowMoreExamplesIntent exampleButtonAction;
    public final CharSequence exampleTitle;
    /**
     * The constructor stores the caller's list reference directly, so later changes to that list
     * change this state and its hash.
     */
    public final List<CharSequence> exampleText;
    public final CharSequence documentLabel;
    public final CharSequence optionalDocumentLabel;
    public final CharSequence addFile;
    public final CharSequence optionalAddFile;
    public final CharSequence optionalSuffix;
    public final CharSequence fileFormats;
    public final CharSequence uploading;
    public final CharSequence processing;

    /**
     * Parameters come in a different order from the field declarations: title before subtitle, and
     * both before the files. Callers must match this order, because most parameters are Strings
     * and a swap still compiles. The String arguments are stored as CharSequence fields.
     */
    public DocUploadViewState(String title, String subtitle, FileState firstFile, FileState secondFile, String primaryButtonTitle, boolean primaryButtonEnabled, String examplesButtonTitle, boolean examplesButtonEnabled, ShowMoreExamplesIntent exampleButtonAction, String exampleTitle, ArrayList exampleText, String documentLabel, String optionalDocumentLabel, String addFile, String optionalAddFile, String optionalSuffix, String fileFormats, String uploading, String processing) {
        this.title = title;
        this.subtitle = subtitle;
        this.firstFile = firstFile;
        this.secondFile = secondFile;
        this.primaryButtonTitle = primaryButtonTitle;
        this.primaryButtonEnabled = primaryButtonEnabled;
        this.examplesButtonTitle = examplesButtonTitle;
        this.examplesButtonEnabled = examplesButtonEnabled;
        this.exampleButtonAction = exampleButtonAction;
        this.exampleTitle = exampleTitle;
        this.exampleText = exampleText;
        this.documentLabel = documentLabel;
        this.optionalDocumentLabel = optionalDocumentLabel;
        this.addFile = addFile;
        this.optionalAddFile = optionalAddFile;
        this.optionalSuffix = optionalSuffix;
        this.fileFormats = fileFormats;
        this.uploading = uploading;
        this.processing = processing;
    }

    /**
     * The class is final and the check is instanceof, so equality is symmetric. Fields are
     * compared in declaration order up to processing, and the first mismatch returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocUploadViewState)) {
            return false;
        }
        DocUploadViewState docUploadViewState = (DocUploadViewState) obj;
        // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as unequal,
        // so optional labels compare safely.
        if (!Intrinsics.areEqual(this.title, docUploadViewState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, docUploadViewState.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstFile, docUploadViewState.firstFile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondFile, docUploadViewState.secondFile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.primaryButtonTitle, docUploadViewState.primaryButtonTitle)) {
            return false;
        }
        // Boolean flags are compared directly, so states that differ only in whether a button is
        // enabled are not equal.
        if (!(this.primaryButtonEnabled == docUploadViewState.primaryButtonEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.examplesButtonTitle, docUploadViewState.examplesButtonTitle)) {
            return false;
        }
        if (!(this.examplesButtonEnabled == docUploadViewState.examplesButtonEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exampleButtonAction, docUploadViewState.exampleButtonAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exampleTitle, docUploadViewState.exampleTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exampleText, docUploadViewState.exampleText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.documentLabel, docUploadViewState.documentLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.optionalDocumentLabel, docUploadViewState.optionalDocumentLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addFile, docUploadViewState.addFile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.optionalAddFile, docUploadViewState.optionalAddFile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.optionalSuffix, docUploadViewState.optionalSuffix)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileFormats, docUploadViewState.fileFormats)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uploading, docUploadViewState.uploading)) {
            return false;
        }
        return Intrinsics.areEqual(this.processing, docUploadViewState.processing);
    }

    /**
     * Builds a 31-based rolling hash over the same fields that equals uses, with null
     * CharSequences counting as 0. Example: with a null title and a null subtitle, titleHash and
     * subtitleHash are both 0, so firstFileHash is firstFile.hashCode() * 31.
     */
    @Override
    public final int hashCode() {
        CharSequence title = this.title;
        int titleHash = (title == null ? 0 : title.hashCode()) * 31;
        CharSequence subtitle = this.subtitle;
        int subtitleHash = (titleHash + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        FileState firstFile = this.firstFile;
        // No null guard here, unlike the neighbouring fields.
        int firstFileHash = (subtitleHash + firstFile.hashCode()) * 31;
        FileState secondFile = this.secondFile;
        int secondFileHash = (firstFileHash + (secondFile == null ? 0 : secondFile.hashCode())) * 31;
        CharSequence primaryButtonTitle = this.primaryButtonTitle;
        // The boolean flag is folded into the running value by HashUtils.combine together with the
        // title hash. The examples button uses the same step below.
        int primaryButtonHash = HashUtils.combine(this.primaryButtonEnabled, (secondFileHash + (primaryButtonTitle == null ? 0 : primaryButtonTitle.hashCode())) * 31, 31);
        CharSequence examplesButtonTitle = this.examplesButtonTitle;
        int examplesButtonHash = HashUtils.combine(this.examplesButtonEnabled, (primaryButtonHash + (examplesButtonTitle == null ? 0 : examplesButtonTitle.hashCode())) * 31, 31);
        ShowMoreExamplesIntent exampleButtonAction = this.exampleButtonAction;
        // No null guard: exampleButtonAction must be present.
        int exampleButtonActionHash = (examplesButtonHash + exampleButtonAction.hashCode()) * 31;
        CharSequence exampleTitle = this.exampleTitle;
        int exampleTitleHash = (exampleButtonActionHash + (exampleTitle == null ? 0 : exampleTitle.hashCode())) * 31;
        List<CharSequence> exampleText = this.exampleText;
        // List.hashCode depends on the elements and their order, so two lists with the same texts
        // hash alike whatever their implementation.
        int exampleTextHash = (exampleTitleHash + (exampleText == null ? 0 : exampleText.hashCode())) * 31;
        CharSequence documentLabel = this.documentLabel;
        int documentLabelHash = (exampleTextHash + (documentLabel == null ? 0 : documentLabel.hashCode())) * 31;
        CharSequence optionalDocumentLabel = this.optionalDocumentLabel;
        int optionalDocumentLabelHash = (documentLabelHash + (optionalDocumentLabel == null ? 0 : optionalDocumentLabel.hashCode())) * 31;
        CharSequence addFile = this.addFile;
        int addFileHash = (optionalDocumentLabelHash + (addFile == null ? 0 : addFile.hashCode())) * 31;
        CharSequence optionalAddFile = this.optionalAddFile;
        int optionalAddFileHash = (addFileHash + (optionalAddFile == null ? 0 : optionalAddFile.hashCode())) * 31;
        CharSequence optionalSuffix = this.optionalSuffix;
        int optionalSuffixHash = (optionalAddFileHash + (optionalSuffix == null ? 0 : optionalSuffix.hashCode())) * 31;
        CharSequence fileFormats = this.fileFormats;
        int fileFormatsHash = (optionalSuffixHash + (fileFormats == null ? 0 : fileFormats.hashCode())) * 31;
        CharSequence uploading = this.uploading;
        int uploadingHash = (fileFormatsHash + (uploading == null ? 0 : uploading.hashCode())) * 31;
        CharSequence processing = this.processing;
        // The last field is added without a further multiply by 31, so equal states always give
        // equal results, which matches equals.
        return uploadingHash + (processing != null ? processing.hashCode() : 0);
    }

    /**
     * Each value is copied to a local variable first, then appended with a field label. Null
     * fields print as "null".
     */
    @Override
    public final String toString() {
        CharSequence title = this.title;
        CharSequence subtitle = this.subtitle;
        FileState firstFile = this.firstFile;
        FileState secondFile = this.secondFile;
        CharSequence primaryButtonTitle = this.primaryButtonTitle;
        boolean primaryButtonEnabled = this.primaryButtonEnabled;
        CharSequence examplesButtonTitle = this.examplesButtonTitle;
        boolean examplesButtonEnabled = this.examplesButtonEnabled;
        ShowMoreExamplesIntent exampleButtonAction = this.exampleButtonAction;
        CharSequence exampleTitle = this.exampleTitle;
        List<CharSequence> exampleText = this.exampleText;
        CharSequence documentLabel = this.documentLabel;
        CharSequence optionalDocumentLabel = this.optionalDocumentLabel;
        CharSequence addFile = this.addFile;
        CharSequence optionalAddFile = this.optionalAddFile;
        CharSequence optionalSuffix = this.optionalSuffix;
        CharSequence fileFormats = this.fileFormats;
        CharSequence uploading = this.uploading;
        CharSequence processing = this.processing;
        StringBuilder sb = new StringBuilder();
        sb.append("DocUploadViewState(title=");
        // The cast to Object selects append(Object), which writes "null" for a null value.
        sb.append((Object) title);
        sb.append(", subtitle=");
        sb.append(subtitle);
        // The two file slots are labelled file1 and file2 in the output, not with their field
        // names.
        sb.append(", file1=");
        sb.append(firstFile);
        sb.append(", file2=");
        sb.append(secondFile);
        sb.append(", primaryButtonTitle=");
        sb.append((Object) primaryButtonTitle);
        sb.append(", primaryButtonEnabled=");
        sb.append(primaryButtonEnabled);
        sb.append(", examplesButtonTitle=");
        sb.append((Object) examplesButtonTitle);
        sb.append(", examplesButtonEnabled=");
        sb.append(examplesButtonEnabled);
        sb.append(", exampleButtonAction=");
        sb.append(exampleButtonAction);
        sb.append(", exampleTitle=");
        sb.append((Object) exampleTitle);
        sb.append(", exampleText=");
        sb.append(exampleText);
        sb.append(", documentLabel=");
        sb.append((Object) documentLabel);
        sb.append(", optionalDocumentLabel=");
        sb.append((Object) optionalDocumentLabel);
        sb.append(", addFile=");
        sb.append((Object) addFile);
        sb.append(", optionalAddFile=");
        sb.append((Object) optionalAddFile);
        sb.append(", optionalSuffix=");
        sb.append((Object) optionalSuffix);
        sb.append(", fileFormats=");
        sb.append((Object) fileFormats);
        sb.append(", uploading=");
        sb.append((Object) uploading);
        sb.append(", processing=");
        sb.append((Object) processing);
        sb.append(')');
        return sb.toString();
    }
}
