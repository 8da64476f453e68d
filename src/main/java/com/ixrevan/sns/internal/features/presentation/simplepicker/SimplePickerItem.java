/*
 * Holds one picker entry, an id and a display label. It has value equality on both fields and
 * Parcel support, so it can be passed in a Bundle or Intent.
 */
package com.ixrevan.sns.internal.features.presentation.simplepicker;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class SimplePickerItem implements Parcelable {
    public final String id;
    public final String label;

    public SimplePickerItem(String id, String label) {
        this.id = id;
        this.label = label;
    }

    @Override
    public String toString() {
        String id = this.id;
        String label = this.label;
        return "SimplePickerItem(id=" + id + ", label=" + label + ")";
    }

    @Override
    public int hashCode() {
        // Needs a non-null id and label, since both are dereferenced here; equals instead compares
        // them with null-safe checks.
        int result = this.id.hashCode();
        result = result * 31 + this.label.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SimplePickerItem)) {
            return false;
        } else {
            SimplePickerItem that = (SimplePickerItem) other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.label, that.label);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order matters: whatever CREATOR reads back must take id first, then label.
        dest.writeString(this.id);
        dest.writeString(this.label);
    }

    /**
     * Required by Parcelable so the framework can rebuild items from a Parcel.
     */
    public static final Parcelable.Creator<SimplePickerItem> CREATOR = new SimplePickerItemCreator();

}
