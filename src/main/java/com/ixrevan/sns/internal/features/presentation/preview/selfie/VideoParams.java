/*
 * Value holder for an ID document set type and a type string, with equality, hashing and text
 * built from both fields.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

public final class VideoParams {

	public VideoParams(java.lang.String idDocSetType, java.lang.String type) {
		this.idDocSetType = idDocSetType;
		this.type = type;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof VideoParams)) return false;
		VideoParams that = (VideoParams) other;
		// Intrinsics.areEqual treats two nulls as equal and otherwise delegates to String.equals.
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.idDocSetType, that.idDocSetType)) {
			return false;
		}
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.type, that.type)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// idDocSetType must be non-null here, or hashCode throws NullPointerException. type may be
		// null and then adds 0; for example, a null type gives 31 * idDocSetType.hashCode().
		int result = idDocSetType.hashCode();
		result = 31 * result + (type != null ? type.hashCode() : 0);
		return result;
	}

	@Override
	public java.lang.String toString() {
		return "VideoParams(idDocSetType=" + idDocSetType + ", type=" + type + ")";
	}

	public final java.lang.String idDocSetType;
	public final java.lang.String type;
}
