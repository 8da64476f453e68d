/*
 * Immutable list entry pairing an OptionIdentifier with an optional title and a drawableId string,
 * compared, hashed and printed field by field. hashCode dereferences identifier and drawableId, so
 * only title may be null there.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

public final class SelectableItem implements ListItem {
    public final OptionIdentifier identifier;
    public final CharSequence title;
    public final String drawableId;

    public SelectableItem(OptionIdentifier identifier, CharSequence title, String drawableId) {
        this.identifier = identifier;
        this.title = title;
        this.drawableId = drawableId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectableItem)) {
            return false;
        }
        SelectableItem selectableItem = (SelectableItem) obj;
        // areEqual checks for null before calling equals, so two entries that both have a null
        // title still match.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.identifier, selectableItem.identifier) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, selectableItem.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.drawableId, selectableItem.drawableId);
    }

    @Override
    public final int hashCode() {
        // The hash is (identifier*31 + title)*31 + drawableId, with a null title counting as 0.
        // Example: an identifier hash of 2, no title and a drawableId hash of 7 give 62*31+7 =
        // 1929.
        int identifierHash = this.identifier.hashCode() * 31;
        CharSequence title = this.title;
        return this.drawableId.hashCode() + ((identifierHash + (title == null ? 0 : title.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        OptionIdentifier identifier = this.identifier;
        CharSequence title = this.title;
        String drawableId = this.drawableId;
        StringBuilder sb = new StringBuilder();
        sb.append("SelectableItem(identifier=");
        sb.append(identifier);
        sb.append(", title=");
        sb.append((Object) title);
        sb.append(", drawableId=");
        sb.append(drawableId);
        sb.append(")");
        return sb.toString();
    }
}
