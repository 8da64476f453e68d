/*
 * Static rules for document capture prompts: whether a country entry's agreement names an
 * important document type, whether auto-capture is allowed for an applicant, and whether the
 * second-side dialog should appear. shouldShowSideDialog combines the other two rules.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse;
import com.ixrevan.sns.internal.features.data.model.common.Applicant;
import com.ixrevan.sns.internal.features.data.model.common.CountryNames;
import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementModel;
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteCountryItem;
import com.ixrevan.sns.internal.ff.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentRequirements {
    /**
     * Returns false when there is no agreement or its type list is null or empty. Otherwise it
     * returns true at the first type found in the important set.
     */
    public static boolean containsMatchingType(RemoteCountryItem remoteCountryItem) {
        AgreementModel agreementModel = remoteCountryItem.agreement;
        if (agreementModel == null) {
            return false;
        }
        List<String> documentTypes = agreementModel.documentTypes;
        if (documentTypes == null || documentTypes.isEmpty()) {
            return false;
        }
        for (String type : documentTypes) {
            if (DocumentConstants.importantDocumentTypes.contains(type)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAutoCaptureAllowed(Applicant applicant) {
        // Either auto-capture settings on the applicant or the enabled feature flag is enough.
        // Null settings with the flag off gives false.
        return applicant.getAutoCaptureSettings() != null || FeatureFlags.useAutoCapture.isEnabled();
    }

    public static boolean shouldShowSideDialog(ApiResponse apiResponse, Applicant applicant, List list) {
        // Only an explicit TRUE disables the dialog here; a null result falls through to the later
        // checks.
        if (Intrinsics.areEqual((Object) CountryNames.isSecondSideDialogDisabled(apiResponse), (Object) Boolean.TRUE)) {
            return false;
        }
        // Allowed auto-capture, a null list or an empty list each suppress the dialog.
        if (isAutoCaptureAllowed(applicant) || list == null || list.isEmpty()) {
            return false;
        }
        // The dialog is shown only when more than one item has none of the important document types.
        ArrayList arrayList = new ArrayList();
        for (Object next : list) {
            DocumentRequirements requirements = DocumentConstants.requirements;
            if (!containsMatchingType((RemoteCountryItem) next)) {
                arrayList.add(next);
            }
        }
        // With three entries, two of them lacking an important type, the count is 2 and the result
        // is true. With only one such entry the result is false.
        return arrayList.size() > 1;
    }
}
