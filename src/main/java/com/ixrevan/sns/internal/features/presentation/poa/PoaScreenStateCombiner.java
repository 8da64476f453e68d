/*
 * Combines three inputs (an ApplicantInfo, a list of DocumentDetails and an uploading flag) into
 * one DocUploadViewState. invoke is the four-argument entry point. It builds a fresh combiner tied
 * to the same ApplicantData and PoaInteractor, stores the three values in its fields and runs
 * invokeSuspend at once. invokeSuspend reads those fields back, fills up to two document slots and
 * adds localized strings taken from ApplicantData. Every path through invokeSuspend either returns
 * the new view state or throws, so the caller gets the state directly.
 */
package com.ixrevan.sns.internal.features.presentation.poa;

import com.ixrevan.sns.core.presentation.base.ApplicantData;
import com.ixrevan.sns.internal.features.data.model.common.ConfigResult;
import com.ixrevan.sns.internal.features.data.model.common.ApplicantInfo;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;
import com.ixrevan.sns.internal.features.domain.documents.DocumentDetails;
import com.ixrevan.sns.internal.features.domain.documents.Done;
import com.ixrevan.sns.internal.features.domain.documents.Pending;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.collections.CollectionsKt;

public final class PoaScreenStateCombiner extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    /**
     * Inputs that invoke copies in; invokeSuspend reads them from here rather than from
     * parameters.
     */
    public ApplicantInfo applicantInfo;
    public List documents;
    public boolean isUploading;
    public final PoaInteractor interactor;
    public final ApplicantData applicantData;

    public PoaScreenStateCombiner(ApplicantData applicantData, PoaInteractor interactor, Continuation continuation) {
        super(4, continuation);
        this.interactor = interactor;
        this.applicantData = applicantData;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        ApplicantInfo info = (ApplicantInfo) o;
        List list = (List) o1;
        // Unboxing means a null third argument throws NullPointerException.
        boolean uploading = (Boolean) o2;
        Continuation continuation = (Continuation) o3;
        PoaInteractor interactor = this.interactor;
        // A new instance for each call keeps the inputs of each combination apart, because
        // invokeSuspend takes them from fields.
        PoaScreenStateCombiner combiner = new PoaScreenStateCombiner(applicantData, interactor, continuation);
        combiner.applicantInfo = info;
        combiner.documents = list;
        combiner.isUploading = uploading;
        return combiner.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // invoke always passes Unit, so this throws only when some other caller passes a failure.
        kotlin.ResultKt.throwOnFailure(result);
        ApplicantInfo applicantInfo = this.applicantInfo;
        List documents = this.documents;
        boolean isUploading = this.isUploading;
        PoaInteractor interactor = this.interactor;
        ApplicantData applicantData = this.applicantData;
        LocalizedStrings strings = applicantData.getLocalizedStrings();
        ConfigResult config = applicantData.getConfig();
        // The optional slot is offered only when the interactor allows it and there is at least
        // one document. For example, an empty or null list gives false even when
        // showOptionalDocument is true.
        boolean showSecondSlot = interactor.showOptionalDocument && documents != null && !documents.isEmpty();
        DocumentDetails first;
        // A null list leaves both slots empty, and a one-element list fills first and leaves
        // second null.
        if (documents != null) {
            first = (DocumentDetails) CollectionsKt.firstOrNull(documents);
        } else {
            first = null;
        }
        DocumentDetails second;
        if (documents != null) {
            second = (DocumentDetails) CollectionsKt.getOrNull(documents, 1);
        } else {
            second = null;
        }
        // While an upload runs, nothing can be continued, and each FileState gets this same flag.
        boolean canContinue = !isUploading;
        // An uploaded document is reset to the initial state while the other slot holds one that is not uploaded
        FileState firstFile = new FileState(first != null
                ? second == null || !(first.getState() instanceof Done) || second.getState() instanceof Done ? first
                : first.withState(Pending.INSTANCE) : null, true, false,
                canContinue);
        // The second slot is dropped only when no upload is running and the optional slot is
        // hidden. Its flag is false only while uploading with no second document. It follows the
        // same reset rule as the first slot. For example, first Done and second Pending show first
        // as Pending and leave second as it is, while both Done leaves both unchanged.
        FileState secondFile = !isUploading && !showSecondSlot ? null
                : new FileState(second != null
                ? first == null || !(second.getState() instanceof Done) || first.getState() instanceof Done ? second
                : second.withState(Pending.INSTANCE) : null,
                !isUploading || second != null, true, canContinue);
        String title = strings.get("sns_poa_upload_title");
        String subtitle = strings.get("sns_poa_upload_subtitle");
        // While uploading, the continue label changes to the uploading text, which is also fetched
        // again below as a field of its own.
        String continueText = isUploading ? strings.get("sns_general_state_uploading") : strings.get("sns_poa_upload_action_continue");
        String whatElseText = strings.get("sns_poa_upload_action_whatElse");
        ShowMoreExamplesIntent showMoreExamples = new ShowMoreExamplesIntent(applicantInfo);
        String examplesText = strings.get("sns_poa_upload_examples");
        // The list items are built from config, applicant info and strings, not from the documents
        // list.
        ArrayList documentItems = interactor.createDocumentItems(config, applicantInfo, strings);
        String fileFormats = strings.get("sns_poa_upload_fileFormats");
        String addFileText = strings.get("sns_poa_upload_document_action_addFile");
        String addOptionalFileText = strings.get("sns_poa_upload_optionalDocument_action_addFile");
        String documentLabel = strings.get("sns_poa_upload_document_label");
        String optionalDocumentLabel = strings.get("sns_poa_upload_optionalDocument_label");
        String uploadingText = strings.get("sns_general_state_uploading");
        String optionalSuffix = strings.get("sns_poa_upload_optionalDocument_suffix");
        String processingText = strings.get("sns_general_state_processing");
        // canContinue is passed in two positions, so both take the same enabled value.
        return new DocUploadViewState(title, subtitle, firstFile, secondFile, continueText, canContinue, whatElseText,
                canContinue, showMoreExamples, examplesText, documentItems, documentLabel, optionalDocumentLabel,
                addFileText, addOptionalFileText, optionalSuffix, fileFormats, uploadingText, processingText);
    }
}
