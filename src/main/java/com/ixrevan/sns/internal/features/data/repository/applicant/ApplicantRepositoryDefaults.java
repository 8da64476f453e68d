/*
 * Fills in default arguments for a document upload, then delegates to
 * ApplicantRepository2.uploadDocument. Bits in the trailing int i say which optional arguments the
 * caller left out.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import com.ixrevan.sns.internal.features.data.model.common.DocumentType;
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide;
import com.ixrevan.sns.internal.features.data.utils.FileHelper;

import kotlin.collections.MapsKt;

import java.io.File;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ApplicantRepositoryDefaults {

    public static Object uploadDocumentDefaults(ApplicantRepository repository,
                                                String applicantId,
                                                File file,
                                                String idDocSetType,
                                                IdentitySide side,
                                                Map map,
                                                DocumentType documentType,
                                                FileHelper listener,
                                                ContinuationImpl continuation, int i) {
        // Only bits 8, 16 and 32 are checked: 8 clears side, 16 replaces map with an empty map,
        // and 32 clears documentType. For i = 24, side becomes null and map empty, while
        // documentType is kept as passed.
        if ((i & 8) != 0) {
            side = null;
        }
        if ((i & 16) != 0) {
            map = MapsKt.emptyMap();
        }
        if ((i & 32) != 0) {
            documentType = null;
        }

        // The repository has to be an ApplicantRepository2; any other implementation makes this
        // cast throw ClassCastException.
        return ((ApplicantRepository2) repository).uploadDocument(
                applicantId,
                file,
                idDocSetType,
                side,
                map,
                documentType,
                listener,
                continuation);
    }
}
