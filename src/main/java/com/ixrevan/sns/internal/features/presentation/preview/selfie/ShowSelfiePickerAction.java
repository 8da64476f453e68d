/*
 * View event that carries the VideoParams for showing the selfie picker. Equality and hashing use
 * those params alone.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import com.ixrevan.sns.core.presentation.base.ViewEvent;

public final class ShowSelfiePickerAction implements ViewEvent {

	public ShowSelfiePickerAction(VideoParams params) {
		this.params = params;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ShowSelfiePickerAction)) return false;
		ShowSelfiePickerAction that = (ShowSelfiePickerAction) other;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.params, that.params)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Needs non-null params: a null value makes hashCode throw NullPointerException, while
		// equals accepts two nulls as equal.
		return params.hashCode();
	}

	@Override
	public java.lang.String toString() {
		// The text uses the label ShowSelfiePicker rather than the class name.
		return "ShowSelfiePicker(params=" + params + ")";
	}

	public final VideoParams params;
}
