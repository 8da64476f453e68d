/*
 * Phone message that carries one piece of text; SetMessageContinuation creates it and stores it in
 * the view model's message flow. Equality and hashing go by the text alone, so two messages with
 * equal text compare equal.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import kotlin.jvm.internal.Intrinsics;

public final class InformationalMessage implements PhoneMessage {
    public final CharSequence message;

    public InformationalMessage(CharSequence message) {
        this.message = message;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InformationalMessage)) {
            return false;
        } else {
            InformationalMessage informational = (InformationalMessage)other;
            if (!Intrinsics.areEqual(this.message, informational.message)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return "Informational(message=" + this.message + ")";
    }
}
