/*
 * Simple-preview state holding a bitmap and the labels for the continue and retake buttons. It has
 * value equality, hashing and text over all three fields.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview;


import android.graphics.Bitmap;

public final class NormalPreviewState extends SimplePreviewState {

	public NormalPreviewState(Bitmap bitmap, String continueButton, String retakeButton) {
		this.bitmap = bitmap;
		this.continueButton = continueButton;
		this.retakeButton = retakeButton;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof NormalPreviewState)) return false;
		NormalPreviewState that = (NormalPreviewState) other;
		// Any of the three fields may be null; Intrinsics.areEqual treats two nulls as equal and
		// otherwise delegates to the field's equals.
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bitmap, that.bitmap)) {
			return false;
		}
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.continueButton, that.continueButton)) {
			return false;
		}
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.retakeButton, that.retakeButton)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Null fields hash to 0; for example, a state with all three fields null hashes to 31 *
		// (31 * 0 + 0) + 0 = 0.
		int result = bitmap != null ? bitmap.hashCode() : 0;
		result = 31 * result + (continueButton != null ? continueButton.hashCode() : 0);
		result = 31 * result + (retakeButton != null ? retakeButton.hashCode() : 0);
		return result;
	}

	@Override
	public java.lang.String toString() {
		// The text uses the prefix Normal rather than the class name.
		return "Normal(bitmap=" + bitmap + ", continueButton=" + continueButton + ", retakeButton=" + retakeButton + ")";
	}

	public final Bitmap bitmap;
	public final String continueButton;
	public final String retakeButton;
}
