/*
 * Immutable value holding the three texts of the eKYC instructions sheet: title, body and button
 * label. Any of them may be null. Equality and hashing compare the three fields in order.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

public final class EkycOauthInstructions {
    public final CharSequence title;
    public final CharSequence body;
    public final CharSequence buttonText;

    public EkycOauthInstructions(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) {
        this.title = charSequence;
        this.body = charSequence2;
        this.buttonText = charSequence3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EkycOauthInstructions)) {
            return false;
        }
        EkycOauthInstructions ekycOauthInstructions = (EkycOauthInstructions) obj;
        // areEqual uses each CharSequence's own equals. A String never equals a non-String
        // CharSequence with the same characters.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.title, ekycOauthInstructions.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.body, ekycOauthInstructions.body) && kotlin.jvm.internal.Intrinsics.areEqual(this.buttonText, ekycOauthInstructions.buttonText);
    }

    public int hashCode() {
        CharSequence charSequence = this.title;
        int i = 0;
        // Null fields count as 0. For hashes t, b and c the result is (t*31 + b)*31 + c. All-null
        // fields give 0.
        int iHashCode = (charSequence == null ? 0 : charSequence.hashCode()) * 31;
        CharSequence charSequence2 = this.body;
        int iHashCode2 = (iHashCode + (charSequence2 == null ? 0 : charSequence2.hashCode())) * 31;
        CharSequence charSequence3 = this.buttonText;
        if (charSequence3 != null) {
            i = charSequence3.hashCode();
        }
        return iHashCode2 + i;
    }

    public String toString() {
        CharSequence charSequence = this.title;
        CharSequence charSequence2 = this.body;
        CharSequence charSequence3 = this.buttonText;
        // Null fields print as "null".
        return "EkycOauthInstructions(title=" + ((Object) charSequence) + ", body=" + ((Object) charSequence2) + ", buttonText=" + ((Object) charSequence3) + ")";
    }
}
