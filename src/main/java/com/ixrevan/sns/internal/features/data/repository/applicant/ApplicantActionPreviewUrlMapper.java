/*
 * Maps a resource id to a relative preview path, for example abc becomes
 * resources/sdk/applicantAction/resources/abc?preview=true. The id is inserted as is, without
 * escaping.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import kotlin.jvm.functions.Function1;

public final class ApplicantActionPreviewUrlMapper implements Function1 {

    public static String toActionPreviewUrl(String resourceId) {
        return "resources/sdk/applicantAction/resources/" + resourceId + "?preview=true";
    }

    @Override
    public final Object invoke(Object obj) {
        return toActionPreviewUrl((String) obj);
    }
}
