/*
 * A message variant for non-blocking text. TextChangeAction creates it from host values, and
 * unlike BlockingMessage it leaves the send button's state to the input and countdown.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

public final class InformationalMessage implements EmailMessage {
    public final CharSequence message;

    public InformationalMessage(CharSequence message) {
        this.message = message;
    }

    @Override  // com.ixrevan.sns.internal.features.presentation.verification2.email.EmailMessage
    public final CharSequence getText() {
        return this.message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InformationalMessage)) {
            return false;
        }
        InformationalMessage informationalMessage = (InformationalMessage)other;
        // Equality uses only the text, so this never equals a BlockingMessage with identical text.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.message, informationalMessage.message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The "Informational" prefix separates it in logs from the blocking variant.
        sb.append("Informational(message=");
        sb.append(this.message);
        sb.append(")");
        return sb.toString();
    }
}
