/*
 * Immutable NfcEvent carrying an integer read progress, with equality, hashing and string form
 * based only on that number, so two StateReading(40) instances are equal.
 */
package com.ixrevan.sns.internal.core.presentation.nfc;

public final class StateReading implements NfcEvent {

    public final int progress;

    public StateReading(int progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateReading)) {
            return false;
        }
        return this.progress == ((StateReading) obj).progress;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return "StateReading(progress=" + this.progress + ")";
    }
}
