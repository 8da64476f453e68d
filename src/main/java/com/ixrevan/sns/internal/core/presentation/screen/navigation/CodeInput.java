/*
 * Parcelable navigation destination for entering a code, identified by the identifier string and
 * its ValidationIdentifierType. Instances are written with writeToParcel and rebuilt by the
 * CodeInputCreator held in CREATOR. They compare by value, which lets ScreenStack find them with
 * indexOf.
 */
package com.ixrevan.sns.internal.core.presentation.screen.navigation;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType;

public final class CodeInput implements ScreenDestination {

    public final String identifier;

    public final ValidationIdentifierType verificationType;

    public static final Parcelable.Creator<CodeInput> CREATOR = new CodeInputCreator();

    public CodeInput(String identifier, ValidationIdentifierType validationIdentifierType) {
        this.identifier = identifier;
        this.verificationType = validationIdentifierType;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CodeInput)) {
            return false;
        }
        CodeInput codeInput = (CodeInput) other;
        // verificationType is compared by reference while identifier uses areEqual.
        return Intrinsics.areEqual(this.identifier, codeInput.identifier) && this.verificationType == codeInput.verificationType;
    }

    @Override
    public final int hashCode() {
        return (this.identifier.hashCode() * 31) + this.verificationType.hashCode();
    }

    @Override
    public final String toString() {
        return "CodeInput(identifier=" + this.identifier + ", verificationType=" + this.verificationType + ')';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifier);
        // Field order here, identifier then verificationType, is the order CREATOR must read them
        // back.
        this.verificationType.writeToParcel(dest, flags);
    }
}
