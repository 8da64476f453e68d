/*
 * Carries everything a "more examples" view needs: a title, an icon string and a list of items for
 * what is accepted, the same three for what is not accepted, and a close-button label. All seven
 * fields take part in equals, hashCode and toString, so events built from equal content compare
 * equal.
 */
package com.ixrevan.sns.internal.features.presentation.poa;

import com.ixrevan.sns.core.presentation.base.ViewEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShowMoreExamplesEvent implements ViewEvent {
    public final CharSequence closeButton;
    /**
     * Passed through as a string; nothing in this class reads or checks its contents.
     */
    public final String weAcceptIcon;
    /**
     * List equality follows Item.equals element by element and in order.
     */
    public final List<Item> weAcceptItems;
    public final CharSequence weAcceptTitle;
    public final String weDontAcceptIcon;
    public final List<Item> weDontAcceptItems;
    /**
     * May be null; equality and hashing both handle it.
     */
    public final CharSequence weDontAcceptTitle;

    /**
     * Parameter order groups each section as title, icon, items, with the close label last, which
     * differs from the field declarations. Lists are stored as the given references.
     */
    public ShowMoreExamplesEvent(CharSequence weAcceptTitle, String weAcceptIcon, List<Item> weAcceptItems, CharSequence weDontAcceptTitle, String weDontAcceptIcon, List<Item> weDontAcceptItems, CharSequence closeButton) {
        this.weAcceptTitle = weAcceptTitle;
        this.weAcceptIcon = weAcceptIcon;
        this.weAcceptItems = weAcceptItems;
        this.weDontAcceptTitle = weDontAcceptTitle;
        this.weDontAcceptIcon = weDontAcceptIcon;
        this.weDontAcceptItems = weDontAcceptItems;
        this.closeButton = closeButton;
    }

    /**
     * Compares the accepted section first, then the rejected one, then the close label, and
     * returns false at the first mismatch. areEqual treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowMoreExamplesEvent)) {
            return false;
        }
        ShowMoreExamplesEvent showMoreExamplesEvent = (ShowMoreExamplesEvent) obj;
        if (!Intrinsics.areEqual(this.weAcceptTitle, showMoreExamplesEvent.weAcceptTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.weAcceptIcon, showMoreExamplesEvent.weAcceptIcon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.weAcceptItems, showMoreExamplesEvent.weAcceptItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.weDontAcceptTitle, showMoreExamplesEvent.weDontAcceptTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.weDontAcceptIcon, showMoreExamplesEvent.weDontAcceptIcon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.weDontAcceptItems, showMoreExamplesEvent.weDontAcceptItems)) {
            return false;
        }
        return Intrinsics.areEqual(this.closeButton, showMoreExamplesEvent.closeButton);
    }

    /**
     * A 31-based rolling hash over the same seven fields, in the same order as equals, with each
     * null counted as 0. An event whose fields are all null hashes to 0.
     */
    @Override
    public final int hashCode() {
        CharSequence weAcceptTitle = this.weAcceptTitle;
        int weAcceptTitleHash = (weAcceptTitle == null ? 0 : weAcceptTitle.hashCode()) * 31;
        String weAcceptIcon = this.weAcceptIcon;
        int weAcceptIconHash = (weAcceptTitleHash + (weAcceptIcon == null ? 0 : weAcceptIcon.hashCode())) * 31;
        List<Item> weAcceptItems = this.weAcceptItems;
        // List.hashCode depends on the Item hashes in order, so reordering the items changes the
        // result.
        int weAcceptItemsHash = (weAcceptIconHash + (weAcceptItems == null ? 0 : weAcceptItems.hashCode())) * 31;
        CharSequence weDontAcceptTitle = this.weDontAcceptTitle;
        int weDontAcceptTitleHash = (weAcceptItemsHash + (weDontAcceptTitle == null ? 0 : weDontAcceptTitle.hashCode())) * 31;
        String weDontAcceptIcon = this.weDontAcceptIcon;
        int weDontAcceptIconHash = (weDontAcceptTitleHash + (weDontAcceptIcon == null ? 0 : weDontAcceptIcon.hashCode())) * 31;
        List<Item> weDontAcceptItems = this.weDontAcceptItems;
        int weDontAcceptItemsHash = (weDontAcceptIconHash + (weDontAcceptItems == null ? 0 : weDontAcceptItems.hashCode())) * 31;
        CharSequence closeButton = this.closeButton;
        return weDontAcceptItemsHash + (closeButton != null ? closeButton.hashCode() : 0);
    }

    /**
     * Prints each labelled field. The item lists print through Item.toString, and null values
     * print as "null".
     */
    @Override
    public final String toString() {
        CharSequence weAcceptTitle = this.weAcceptTitle;
        String weAcceptIcon = this.weAcceptIcon;
        List<Item> weAcceptItems = this.weAcceptItems;
        CharSequence weDontAcceptTitle = this.weDontAcceptTitle;
        String weDontAcceptIcon = this.weDontAcceptIcon;
        List<Item> weDontAcceptItems = this.weDontAcceptItems;
        CharSequence closeButton = this.closeButton;
        StringBuilder sb = new StringBuilder();
        sb.append("ShowMoreExamplesEvent(weAcceptTitle=");
        sb.append((Object) weAcceptTitle);
        sb.append(", weAcceptIcon=");
        sb.append(weAcceptIcon);
        sb.append(", weAcceptItems=");
        sb.append(weAcceptItems);
        sb.append(", weDontAcceptTitle=");
        sb.append((Object) weDontAcceptTitle);
        sb.append(", weDontAcceptIcon=");
        sb.append(weDontAcceptIcon);
        sb.append(", weDontAcceptItems=");
        sb.append(weDontAcceptItems);
        sb.append(", closeButton=");
        sb.append((Object) closeButton);
        sb.append(')');
        return sb.toString();
    }
}
