/*
 * A message variant that wraps one string and exposes it as its text. ViewStateBuilder shows that
 * text as the input error. While the current message is of this kind, valid input alone cannot
 * enable the send button.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

public final class BlockingMessage implements EmailMessage {
    public final String message;

    public BlockingMessage(String message) {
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
        if (!(other instanceof BlockingMessage)) {
            return false;
        }
        BlockingMessage blockingMessage = (BlockingMessage)other;
        // Only the wrapped text is compared, so an InformationalMessage with the same text is
        // never equal to this.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.message, blockingMessage.message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The "Blocking" prefix tells the two message kinds apart in logs, since both print only
        // their text otherwise.
        sb.append("Blocking(message=");
        sb.append(this.message);
        sb.append(")");
        return sb.toString();
    }
}
