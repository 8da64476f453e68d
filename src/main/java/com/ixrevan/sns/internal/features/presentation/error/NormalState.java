/*
 * An immutable CameraEvent holding a title, subtitle and button label, with value equality over
 * all three fields.
 */
package com.ixrevan.sns.internal.features.presentation.error;

import kotlin.jvm.internal.Intrinsics;

public final class NormalState extends CameraEvent {

    public NormalState(CharSequence charSequence, CharSequence charSequence2, String str) {
        this.title = charSequence;
        this.subtitle = charSequence2;
        this.button = str;
    }

    public final CharSequence title;
    public final CharSequence subtitle;
    public final String button;

    public String toString() {
        CharSequence charSequence = this.title;
        CharSequence charSequence2 = this.subtitle;
        String str = this.button;
        return "Normal(title=" + charSequence + ", subtitle=" + charSequence2 + ", button=" + str + ")";
    }

    public int hashCode() {
        CharSequence charSequence = this.title;
        int i = 0;
        // Combines hashes as (h(title) * 31 + h(subtitle)) * 31 + h(button), with a null title or
        // subtitle counting as 0; for example, null title and subtitle give just
        // button.hashCode().
        int hashCode = (charSequence == null ? 0 : charSequence.hashCode()) * 31;
        CharSequence charSequence2 = this.subtitle;
        if (charSequence2 != null) {
            i = charSequence2.hashCode();
        }
        // button's hashCode is called directly, so button must be non-null when a NormalState is
        // hashed.
        return this.button.hashCode() + ((hashCode + i) * 31);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NormalState)) {
            return false;
        }
        NormalState normalState = (NormalState) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two states that both lack a subtitle
        // still match.
        if (!Intrinsics.areEqual(this.title, normalState.title) || !Intrinsics.areEqual(this.subtitle, normalState.subtitle) || !Intrinsics.areEqual(this.button, normalState.button)) {
            return false;
        }
        return true;
    }
}
