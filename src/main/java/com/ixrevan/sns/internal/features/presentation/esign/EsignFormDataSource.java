/*
 * Answers form-layer value lookups from ESignViewModel's state. Agreement lists come from its
 * agreementsByDocId map, and single field values come from its field value cache. Field ids and
 * map keys are linked by prefixes: the "sns_doc_" prefix is removed from a document field id to
 * find its document, and each accepted agreement id is returned with "sns_agr_" in front. The view
 * model must have filled both sources before the form asks for values.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import com.ixrevan.sns.internal.core.presentation.form.FormValueProvider;
import com.ixrevan.sns.internal.features.data.model.esign.EsignAgreement;
import com.ixrevan.sns.internal.features.data.model.esign.EsignDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import N9.StringsKt;
import o9.CollectionsKt;

public final class EsignFormDataSource implements FormValueProvider {
    public final ESignViewModel this$0;

    public EsignFormDataSource(ESignViewModel eSignViewModel) {
        this.this$0 = eSignViewModel;
    }

    // Returns the field ids of the accepted agreements of the document behind a field id.
    @Override
    public final List<String> getDocumentAgreements(String str, String str2) {
        EsignDocument esignDocument;
        // The first argument is ignored. Every "sns_doc_" occurrence is removed, matching case, so
        // "sns_doc_42" becomes key "42".
        esignDocument = (EsignDocument) this.this$0.agreementsByDocId.get(StringsKt.replace$default(str2, "sns_doc_", "", false, 4, null));
        if (esignDocument == null) {
            // An unknown document gives null, not an empty list, so callers must handle null.
            return null;
        }
        Iterable list = esignDocument.agreements;
        if (list == null) {
            // A document whose agreements list is null also gives null.
            return null;
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (EsignAgreement esignAgreement : (Iterable<EsignAgreement>) list) {
            arrayList.add(esignAgreement);
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            // Only accepted agreements are kept, in their original order; if none are accepted the
            // result is an empty list.
            if (((EsignAgreement) obj).accepted) {
                arrayList2.add(obj);
            }
        }
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            // For example, an accepted agreement with id 7 becomes "sns_agr_7".
            arrayList3.add("sns_agr_" + ((EsignAgreement) it.next()).id);
        }
        return arrayList3;
    }

    @Override
    public final String getDocumentValue(String str, String str2) {
        // The first argument is ignored. The value for the field id is read from the view model's
        // cache and cast to String.
        return (String) this.this$0.getFieldValueCache2().get(str2);
    }
}
