/*
 * Narrows a map of document lists to the documents whose value field equals a given string,
 * building a new map rather than changing the input.
 */
package com.ixrevan.sns.internal.features.domain.ekyc;

import com.ixrevan.sns.internal.features.data.model.common.DocumentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentFilter {
    // Keeps, per key, only the documents whose value equals str; keys left without documents are dropped.
    public Map<String, List<DocumentItem>> filterDocumentsByValue(String str, Map<String, List<DocumentItem>> map) {
        // A null map yields null, while an empty map yields an empty map.
        if (map == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) (Set) map.entrySet()) {
            String key = (String) entry.getKey();
            List list = (List) entry.getValue();
            ArrayList matching = new ArrayList();
            for (Object obj : list) {
                // Intrinsics.areEqual is null-safe, so a null str matches only documents whose
                // value is also null.
                if (Intrinsics.areEqual(((DocumentItem) obj).value, str)) {
                    matching.add(obj);
                }
            }
            // Example: {a:[x(value 1), y(value 2)], b:[z(value 2)]} with str "1" keeps only the
            // pair (a, [x]), so b is dropped.
            Pair pair = !matching.isEmpty() ? TuplesKt.to(key, matching) : null;
            if (pair != null) {
                arrayList.add(pair);
            }
        }
        // Keys cannot collide, since each pair comes from a distinct entry of the input map.
        return MapsKt.toMap(arrayList);
    }
}
