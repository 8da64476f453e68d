/*
 * Holds one int resource id, which the MRTD intro reads as its animation source. Equality and hash
 * depend only on that field.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InstructionConfig {

    public final int instructionRes;

    public InstructionConfig(int instructionRes) {
        this.instructionRes = instructionRes;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // Two configs are equal when their resource ids match, which keeps this consistent with
        // hashCode.
        return (other instanceof InstructionConfig) && this.instructionRes == ((InstructionConfig) other).instructionRes;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.instructionRes);
    }

    @Override
    @NotNull
    public final String toString() {
        int instructionRes = this.instructionRes;
        StringBuilder sb = new StringBuilder();
        sb.append("Config(instructionRes=");
        sb.append(instructionRes);
        sb.append(")");
        return sb.toString();
    }

}
