/*
 * Pairs a list of form fields with a map of cached field values, compared by value on both parts.
 * equals accepts nulls through Intrinsics.areEqual, and hashCode allows a null list but not a null
 * map.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class TinsRemovalResult {
    public final List formFields;
    public final Map fieldValueCache;

    public TinsRemovalResult(List formFields, Map fieldValueCache) {
        this.formFields = formFields;
        this.fieldValueCache = fieldValueCache;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TinsRemovalResult)) {
            return false;
        }
        TinsRemovalResult tinsRemovalResult = (TinsRemovalResult) obj;
        if (!Intrinsics.areEqual(formFields, tinsRemovalResult.formFields)) {
            return false;
        }
        if (!Intrinsics.areEqual(fieldValueCache, tinsRemovalResult.fieldValueCache)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List list = this.formFields;
        // The hash is the list hash times 31 plus the map hash. For example, a list hash of 2 and
        // a map hash of 5 give 67.
        int hash = (list == null ? 0 : list.hashCode()) * 31;
        return fieldValueCache.hashCode() + hash;
    }

    @Override
    public final String toString() {
        List list = this.formFields;
        Map map = this.fieldValueCache;
        return "TinsRemovalResult(formFields=" + list + ", fieldValueCache=" + map + ")";
    }
}
