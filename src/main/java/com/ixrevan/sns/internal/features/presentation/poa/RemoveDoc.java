/*
 * Asks for the file at a given position to be removed. Two requests are equal when their indices
 * match.
 */
package com.ixrevan.sns.internal.features.presentation.poa;

import com.ixrevan.sns.core.presentation.base.ViewIntent;

public final class RemoveDoc implements ViewIntent {
    /**
     * Stored as given, without range checking; the code that handles the intent must decide what a
     * value out of range means.
     */
    public final int index;

    public RemoveDoc(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveDoc)) {
            return false;
        }
        return this.index == ((RemoveDoc) obj).index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return "RemoveDoc(index=" + this.index + ')';
    }
}
