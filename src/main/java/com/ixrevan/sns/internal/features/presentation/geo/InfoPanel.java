/*
 * Value holding what an info panel shows: an icon, a title, two subtitles and a divider text. The
 * constructor takes Strings but stores them as CharSequence. Equality, hashing and the text form
 * cover all five fields in the same order.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import com.ixrevan.sns.core.data.listener.SNSIconHandler;

public final class InfoPanel {

    public final SNSIconHandler.SNSCommonIcons icon;

    public final CharSequence title;

    public final CharSequence subtitle1;

    public final CharSequence dividerText;

    public final CharSequence subtitle2;

    /**
     * Only the icon has to be non-null, because hashCode calls its hashCode. Any of the texts may
     * be null.
     */
    public InfoPanel(SNSIconHandler.SNSCommonIcons icon, String title, String subtitle1, String dividerText, String subtitle2) {
        this.icon = icon;
        this.title = title;
        this.subtitle1 = subtitle1;
        this.dividerText = dividerText;
        this.subtitle2 = subtitle2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoPanel)) {
            return false;
        }
        InfoPanel infoPanel = (InfoPanel) obj;
        // Icons compare by reference, not through equals.
        if (this.icon != infoPanel.icon) {
            return false;
        }
        // The constructor only accepts Strings, so these checks amount to String equality, and two
        // null texts count as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, infoPanel.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.subtitle1, infoPanel.subtitle1)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dividerText, infoPanel.dividerText)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.subtitle2, infoPanel.subtitle2)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier chain over icon, title, subtitle1, dividerText and subtitle2,
        // with null texts counting as 0. With all texts null the result is iconHash * 31^4 =
        // iconHash * 923521.
        int iconHash = this.icon.hashCode() * 31;
        CharSequence title = this.title;
        int hash = (iconHash + (title == null ? 0 : title.hashCode())) * 31;
        CharSequence subtitle1 = this.subtitle1;
        int hash2 = (hash + (subtitle1 == null ? 0 : subtitle1.hashCode())) * 31;
        CharSequence dividerText = this.dividerText;
        int hash3 = (hash2 + (dividerText == null ? 0 : dividerText.hashCode())) * 31;
        CharSequence subtitle2 = this.subtitle2;
        return hash3 + (subtitle2 != null ? subtitle2.hashCode() : 0);
    }

    public String toString() {
        SNSIconHandler.SNSCommonIcons icon = this.icon;
        CharSequence title = this.title;
        CharSequence subtitle1 = this.subtitle1;
        CharSequence dividerText = this.dividerText;
        CharSequence subtitle2 = this.subtitle2;
        StringBuilder sb = new StringBuilder("InfoPanel(icon=");
        sb.append(icon);
        sb.append(", title=");
        // A null text is printed as "null" rather than failing.
        sb.append((Object) title);
        sb.append(", subtitle1=");
        sb.append((Object) subtitle1);
        sb.append(", dividerText=");
        sb.append((Object) dividerText);
        sb.append(", subtitle2=");
        sb.append((Object) subtitle2);
        sb.append(")");
        return sb.toString();
    }
}
