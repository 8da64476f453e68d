/*
 * Immutable view state for the selfie preview: a video file, four text fields and a
 * content-visibility flag. New states come from copy$default, which ShowContentStateLambda and
 * VideoFileStateLambda call with masks that keep every field but the one they replace. equals and
 * hashCode cover all six fields, so repeating the same update yields an equal state.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import java.io.File;

import com.ixrevan.sns.internal.features.presentation.preview.PreviewViewState;

public final class ViewState extends PreviewViewState {

	public ViewState(File videoFile, CharSequence title, CharSequence subtitle, CharSequence buttonPositive, CharSequence buttonNegative, boolean showContent) {
		this.videoFile = videoFile;
		this.title = title;
		this.subtitle = subtitle;
		this.buttonPositive = buttonPositive;
		this.buttonNegative = buttonNegative;
		this.showContent = showContent;
	}

	// Each set bit in mask keeps the current value of the matching field
	public static ViewState copy$default(ViewState state, File videoFile, CharSequence title, CharSequence subtitle, CharSequence buttonPositive, CharSequence buttonNegative, boolean showContent, int mask) {
		// Bits follow field order: 1 videoFile, 2 title, 4 subtitle, 8 buttonPositive, 0x10
		// buttonNegative, 0x20 showContent. For example, mask 62 keeps everything except
		// videoFile, and mask 0 takes every argument, nulls included.
		File newVideoFile = (mask & 1) != 0 ? state.videoFile : videoFile;
		CharSequence newTitle = (mask & 2) != 0 ? state.title : title;
		CharSequence newSubtitle = (mask & 4) != 0 ? state.subtitle : subtitle;
		CharSequence newButtonPositive = (mask & 8) != 0 ? state.buttonPositive : buttonPositive;
		CharSequence newButtonNegative = (mask & 0x10) != 0 ? state.buttonNegative : buttonNegative;
		boolean newShowContent = (mask & 0x20) != 0 ? state.showContent : showContent;
		// Always returns a new instance; the source state is left unmodified.
		return new ViewState(newVideoFile, newTitle, newSubtitle, newButtonPositive, newButtonNegative, newShowContent);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ViewState)) return false;
		ViewState that = (ViewState) other;
		// Every reference field may be null; areEqual treats two nulls as equal and otherwise uses
		// the field's own equals.
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.videoFile, that.videoFile)) {
			return false;
		}
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, that.title)) {
			return false;
		}
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.subtitle, that.subtitle)) {
			return false;
		}
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.buttonPositive, that.buttonPositive)) {
			return false;
		}
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.buttonNegative, that.buttonNegative)) {
			return false;
		}
		if (this.showContent != that.showContent) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Null fields contribute 0, so hashing never fails on a missing file or text, which
		// matches equals.
		int result = videoFile != null ? videoFile.hashCode() : 0;
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
		result = 31 * result + (buttonPositive != null ? buttonPositive.hashCode() : 0);
		result = 31 * result + (buttonNegative != null ? buttonNegative.hashCode() : 0);
		// Boolean.hashCode yields 1231 for true and 1237 for false, so two states that differ only
		// in showContent hash differently.
		result = 31 * result + Boolean.hashCode(showContent);
		return result;
	}

	@Override
	public java.lang.String toString() {
		return "ViewState(videoFile=" + videoFile + ", title=" + title + ", subtitle=" + subtitle + ", buttonPositive=" + buttonPositive + ", buttonNegative=" + buttonNegative + ", showContent=" + showContent + ")";
	}

	public final File videoFile;
	public final CharSequence title;
	public final CharSequence subtitle;
	public final CharSequence buttonPositive;
	public final CharSequence buttonNegative;
	public final boolean showContent;
}
