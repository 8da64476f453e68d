/*
 * Maps a resource id to a relative preview path, for example x becomes
 * resources/sdk/applicant/resources/x?preview=true. A null id yields the text null in the path.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import kotlin.jvm.functions.Function1;

public final class ApplicantPreviewUrlMapper implements Function1 {

    public static String toPreviewUrl(String resourceId) {
        return "resources/sdk/applicant/resources/" + resourceId + "?preview=true";
    }

    @Override
    public final Object invoke(Object obj) {
        return toPreviewUrl((String) obj);
    }
}
