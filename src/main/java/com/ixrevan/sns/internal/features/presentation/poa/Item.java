/*
 * Holds one entry in an examples list, made of a title, an optional validity text and an optional
 * description. Equality and hashing cover all three fields, so lists of items compare by content.
 */
package com.ixrevan.sns.internal.features.presentation.poa;

import kotlin.jvm.internal.Intrinsics;

public final class Item {
    public final CharSequence title;
    public final CharSequence validMonth;
    public final CharSequence text;

    /**
     * The title-only constructor leaves validMonth and text null, so it equals an item built with
     * the three-argument constructor and two nulls.
     */
    public Item(String title) {
        this.title = title;
        this.validMonth = null;
        this.text = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Item)) {
            return false;
        }
        Item item = (Item) obj;
        if (!Intrinsics.areEqual(this.title, item.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.validMonth, item.validMonth)) {
            return false;
        }
        return Intrinsics.areEqual(this.text, item.text);
    }

    @Override
    public final int hashCode() {
        CharSequence title = this.title;
        // Rolling 31-based hash with null fields counted as 0. Example: for Item("A"), the title
        // hash is 65, so titleHash is 65 * 31 = 2015, validMonthHash is 2015 * 31 = 62465, and the
        // result is 62465 + 0 = 62465.
        int titleHash = (title == null ? 0 : title.hashCode()) * 31;
        CharSequence validMonth = this.validMonth;
        int validMonthHash = (titleHash + (validMonth == null ? 0 : validMonth.hashCode())) * 31;
        CharSequence text = this.text;
        return validMonthHash + (text != null ? text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        CharSequence title = this.title;
        CharSequence validMonth = this.validMonth;
        CharSequence text = this.text;
        StringBuilder sb = new StringBuilder();
        sb.append("Item(title=");
        sb.append((Object) title);
        sb.append(", validMonth=");
        sb.append((Object) validMonth);
        sb.append(", text=");
        sb.append((Object) text);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Stores all three values as given; any of them may be null.
     */
    public Item(String title, String validMonth, String text) {
        this.title = title;
        this.validMonth = validMonth;
        this.text = text;
    }
}
