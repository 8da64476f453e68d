/*
 * Pairs each GeoEntry in a list with the String stored in a map under its key's code. The result
 * holds one GeoItem per entry, in list order, each with the value and a filled flag.
 */
package com.ixrevan.sns.internal.features.domain.geo;

import com.ixrevan.sns.internal.features.data.model.common.GeoEntry;
import com.ixrevan.sns.internal.features.data.model.common.GeoItem;
import com.ixrevan.sns.internal.features.data.model.common.GeoKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class GeoItemsMapper {
    /**
     * A map value that is missing or is not a String gives a null value. An entry whose key is
     * null is looked up with a null map key.
     */
    public static final ArrayList toItems(List list, Map map) {
        int defaultCapacity = 10;
        // The initial capacity is taken from o9.q_2.w applied to the list and 10.
        final ArrayList arrayList2 = new ArrayList(o9.q_2.w(list, defaultCapacity));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            GeoEntry entry = (GeoEntry) iterator.next();
            GeoKey key = entry.key;
            String string = key != null ? key.code() : null;
            final Object obj = map.get(string);
            String value = null;
            if (obj instanceof String) {
                value = (String) obj;
            }
            // An item counts as filled only when its value is present and not blank.
            boolean filled = !(value == null || N9.B_2.m0(value));
            final GeoItem item = new GeoItem(entry, value, filled);
            arrayList2.add(item);
        }
        return arrayList2;
    }
}
