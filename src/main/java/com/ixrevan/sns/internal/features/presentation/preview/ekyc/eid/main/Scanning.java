/*
 * View state for a card scan in progress. It holds the texts, an optional progress value, an
 * optional button with its action, two animation names and the analytics data for the screen. The
 * fields are compared field by field, so two states with the same content are equal and the
 * observers can tell when nothing has changed.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

public final class Scanning extends EidMainViewState {

    /**
     * Title, subtitle, status, button text and button action may all be null; equals and hashCode
     * treat null as a normal value.
     */
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence status;
    /**
     * Boxed so it can be null, which means no progress value is shown.
     */
    public final Integer progress;
    public final CharSequence buttonText;
    public final ButtonAction buttonAction;

    /**
     * Stored as CharSequence, but the constructor takes String values, so every instance built
     * here holds plain strings.
     */
    public final CharSequence animationChip;

    public final CharSequence animationPhone;

    /**
     * Also passed to the EidMainViewState constructor. The copy kept here is what equals, hashCode
     * and toString use.
     */
    public final AnalyticsWrapper analyticsWrapper;

    public Scanning(String title, String subtitle, String status, Integer progress, String buttonText, ButtonAction buttonAction, String animationChip, String animationPhone, AnalyticsWrapper analyticsWrapper) {
        super(analyticsWrapper);
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
        this.progress = progress;
        this.buttonText = buttonText;
        this.buttonAction = buttonAction;
        this.animationChip = animationChip;
        this.animationPhone = animationPhone;
        this.analyticsWrapper = analyticsWrapper;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Scanning)) {
            return false;
        }
        Scanning scanning = (Scanning) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, scanning.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.subtitle, scanning.subtitle)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.status, scanning.status)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.progress, scanning.progress)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.buttonText, scanning.buttonText)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.buttonAction, scanning.buttonAction)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.animationChip, scanning.animationChip)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.animationPhone, scanning.animationPhone)) {
            return false;
        }
        // analyticsWrapper is compared last, after all eight display fields.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.analyticsWrapper, scanning.analyticsWrapper);
    }

    /**
     * Builds the hash by multiplying by 31 and adding the next field's hash, for all nine fields
     * in declaration order; a null field adds 0. For example, a state with only progress = 50 and
     * a wrapper whose hash is w gives ((((50*31)*31)*31)*31)*31 + w, after the first three zero
     * terms.
     */
    public int hashCode() {
        CharSequence charSequence = this.title;
        int iHashCode = (charSequence == null ? 0 : charSequence.hashCode()) * 31;
        CharSequence charSequence2 = this.subtitle;
        int iHashCode2 = (iHashCode + (charSequence2 == null ? 0 : charSequence2.hashCode())) * 31;
        CharSequence charSequence3 = this.status;
        int iHashCode3 = (iHashCode2 + (charSequence3 == null ? 0 : charSequence3.hashCode())) * 31;
        Integer num = this.progress;
        int iHashCode4 = (iHashCode3 + (num == null ? 0 : num.hashCode())) * 31;
        CharSequence charSequence4 = this.buttonText;
        int iHashCode5 = (iHashCode4 + (charSequence4 == null ? 0 : charSequence4.hashCode())) * 31;
        ButtonAction action = this.buttonAction;
        int iHashCode6 = (iHashCode5 + (action == null ? 0 : action.hashCode())) * 31;
        CharSequence charSequence5 = this.animationChip;
        int iHashCode7 = (iHashCode6 + (charSequence5 == null ? 0 : charSequence5.hashCode())) * 31;
        CharSequence charSequence6 = this.animationPhone;
        // analyticsWrapper has no null guard here, so a Scanning built with a null wrapper fails
        // when hashed.
        return ((iHashCode7 + (charSequence6 != null ? charSequence6.hashCode() : 0)) * 31) + this.analyticsWrapper.hashCode();
    }

    public String toString() {
        return "Scanning(title=" + ((Object) this.title) + ", subtitle=" + ((Object) this.subtitle) + ", status=" + ((Object) this.status) + ", progress=" + this.progress + ", buttonText=" + ((Object) this.buttonText) + ", buttonAction=" + this.buttonAction + ", animationChip=" + ((Object) this.animationChip) + ", animationPhone=" + ((Object) this.animationPhone) + ", analyticsWrapper=" + this.analyticsWrapper + ")";
    }
}
