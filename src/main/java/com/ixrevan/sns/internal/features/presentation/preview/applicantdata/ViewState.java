/*
 * Immutable state for the applicant data screen: errors, form items, title, subtitle, continue
 * button text and whether content is shown. copy$default makes a changed copy in which each set
 * mask bit keeps one old field. equals, hashCode and toString cover all six fields in declaration
 * order.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import com.ixrevan.sns.core.presentation.base.BaseViewState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ViewState extends BaseViewState {
    public final List errors;
    public final List formItems;
    /**
     * The text fields are CharSequence and may be null. The collector turns the subtitle into a
     * String, which drops any spans.
     */
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence buttonContinue;
    public final boolean showContent;

    public ViewState(List errors, List formItems, CharSequence title, CharSequence subtitle,
            CharSequence buttonContinue, boolean showContent) {
        this.errors = errors;
        this.formItems = formItems;
        this.title = title;
        this.subtitle = subtitle;
        this.buttonContinue = buttonContinue;
        this.showContent = showContent;
    }

    public static ViewState copy$default(ViewState state, List errors, ArrayList formItems, CharSequence title,
            CharSequence subtitle, CharSequence buttonContinue, boolean showContent, int mask) {
        // The mask bits are 1 for errors, 2 for form items, 4 for title, 8 for subtitle, 0x10 for
        // button text and 0x20 for showContent. A mask of 0x3F copies everything, and a mask of
        // 0x3D with a new list replaces only formItems.
        List newErrors = (mask & 1) != 0 ? state.errors : errors;
        List newFormItems = (mask & 2) != 0 ? state.formItems : formItems;
        CharSequence newTitle = (mask & 4) != 0 ? state.title : title;
        CharSequence newSubtitle = (mask & 8) != 0 ? state.subtitle : subtitle;
        CharSequence newButtonContinue = (mask & 0x10) != 0 ? state.buttonContinue : buttonContinue;
        boolean newShowContent = (mask & 0x20) != 0 ? state.showContent : showContent;
        // A null state throws here even when the mask reads none of its fields.
        state.getClass();
        return new ViewState(newErrors, newFormItems, newTitle, newSubtitle, newButtonContinue, newShowContent);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewState)) {
            return false;
        }
        ViewState viewState = (ViewState) obj;
        if (!Intrinsics.areEqual(errors, viewState.errors)) {
            return false;
        }
        if (!Intrinsics.areEqual(formItems, viewState.formItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, viewState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(subtitle, viewState.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(buttonContinue, viewState.buttonContinue)) {
            return false;
        }
        // showContent is compared last as a primitive, after the five reference fields.
        return showContent == viewState.showContent;
    }

    @Override
    public final int hashCode() {
        // errors and formItems are hashed without null checks, so a null list throws here although
        // equals accepts it.
        int hash = errors.hashCode() * 31;
        int hash1 = (formItems.hashCode() + hash) * 31;
        CharSequence title = this.title;
        // Null text fields add 0, and each step multiplies the running total by 31, so the order
        // of the fields affects the result.
        int hash2 = (hash1 + (title == null ? 0 : title.hashCode())) * 31;
        CharSequence subtitle = this.subtitle;
        int hash3 = (hash2 + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        CharSequence buttonContinue = this.buttonContinue;
        int hash4 = (hash3 + (buttonContinue != null ? buttonContinue.hashCode() : 0)) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false. For example, if every other
        // hash is 0, the result is 1237 when showContent is false.
        return Boolean.hashCode(showContent) + hash4;
    }

    @Override
    public final String toString() {
        List errors = this.errors;
        List formItems = this.formItems;
        CharSequence title = this.title;
        CharSequence subtitle = this.subtitle;
        CharSequence buttonContinue = this.buttonContinue;
        boolean showContent = this.showContent;
        // CharSequence values are printed through their toString, so any styling does not show up
        // in the text.
        return "ViewState(errors=" + errors + ", formItems=" + formItems + ", title=" + title + ", subtitle=" + subtitle
                + ", buttonContinue=" + buttonContinue + ", showContent=" + showContent + ")";
    }
}
