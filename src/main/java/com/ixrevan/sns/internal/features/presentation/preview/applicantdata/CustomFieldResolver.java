/*
 * Builds a display title for a custom field by formatting a localized key with the field's name,
 * and returns null when nothing usable comes out.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import E9.P_2;

import com.ixrevan.sns.internal.core.presentation.intro.StringFormatter;
import com.ixrevan.sns.internal.features.data.model.common.CustomField;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

public abstract class CustomFieldResolver {
    public static final String resolveCustomFieldTitle(CustomField customField, String key, LocalizedStrings strings) {
        P_2 companion = P_2.a;
        String name = customField.name;
        // The key is formatted with the field name stripped of its "custom." prefix
        String title = StringFormatter.format(new Object[]{name != null
                ? N9.y_2.M(name, "custom.", "", false, 4, null) : null}, 1, key, strings);
        // A null or empty formatted result becomes null, and a null field name is passed on as a
        // null argument.
        if (title != null && title.length() > 0) {
            return title;
        }
        return null;
    }
}
