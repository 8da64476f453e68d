/*
 * View state for a finished result, shown as a title, text, icon name and one button with its
 * action, plus the screen's analytics data. The success flag appears only in hashCode and
 * toString, where it is fixed at true, so this type stands for the successful outcome.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

public final class Status2 extends EidMainViewState {

    public final CharSequence title;
    public final CharSequence text;
    public final String icon;
    public final CharSequence buttonText;
    /**
     * Must be non-null, since hashCode calls buttonAction.hashCode() with no null check.
     */
    public final ButtonAction buttonAction;

    /**
     * Passed to the base state and kept here as well. Like buttonAction, it must be non-null when
     * the state is hashed.
     */
    public final AnalyticsWrapper analyticsWrapper;

    public Status2(String title, String text, String icon, String buttonText, ButtonAction buttonAction, AnalyticsWrapper analyticsWrapper) {
        super(analyticsWrapper);
        this.title = title;
        this.text = text;
        this.icon = icon;
        this.buttonText = buttonText;
        this.buttonAction = buttonAction;
        this.analyticsWrapper = analyticsWrapper;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Status2)) {
            return false;
        }
        Status2 status2 = (Status2) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, status2.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, status2.text)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.icon, status2.icon)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.buttonText, status2.buttonText)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.buttonAction, status2.buttonAction)) {
            return false;
        }
        // equals checks only the stored fields. The fixed success value has no field, so it plays
        // no part in equality.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.analyticsWrapper, status2.analyticsWrapper);
    }

    public int hashCode() {
        // Seeds the hash with a fixed success term: Boolean.hashCode(true) is 1231, so the start
        // value is 1231*31 = 38161 before title is added.
        int iHashCode = Boolean.hashCode(true) * 31;
        CharSequence charSequence = this.title;
        int iHashCode2 = (iHashCode + (charSequence == null ? 0 : charSequence.hashCode())) * 31;
        CharSequence charSequence2 = this.text;
        int iHashCode3 = (iHashCode2 + (charSequence2 == null ? 0 : charSequence2.hashCode())) * 31;
        String str = this.icon;
        int iHashCode4 = (iHashCode3 + (str == null ? 0 : str.hashCode())) * 31;
        CharSequence charSequence3 = this.buttonText;
        // Title, text, icon and buttonText add 0 when null. buttonAction and analyticsWrapper are
        // hashed directly.
        return ((((iHashCode4 + (charSequence3 != null ? charSequence3.hashCode() : 0)) * 31) + this.buttonAction.hashCode()) * 31) + this.analyticsWrapper.hashCode();
    }

    public String toString() {
        boolean z = true;
        CharSequence charSequence = this.title;
        CharSequence charSequence2 = this.text;
        String str = this.icon;
        CharSequence charSequence3 = this.buttonText;
        ButtonAction action = this.buttonAction;
        // The text form is labelled "Status" with success=true, not the class name Status2, so log
        // lines built from it will read as Status.
        return "Status(success=" + z + ", title=" + ((Object) charSequence) + ", text=" + ((Object) charSequence2) + ", icon=" + str + ", buttonText=" + ((Object) charSequence3) + ", buttonAction=" + action + ", analyticsWrapper=" + this.analyticsWrapper + ")";
    }
}
