/*
 * Wraps a single nullable version string that ServerNavigationMoveRequestSerializer reads and
 * writes. The one-argument constructor builds the object directly. The mask-taking constructor is
 * the one deserialize calls, and it checks that version was present in the input.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class ServerNavigationMoveRequest {

    public static final ServerNavigationMoveRequestCompanion Companion = new ServerNavigationMoveRequestCompanion();

    public final String version;

    /**
     * This is the mask-based constructor. Bit 1 marks version as present, and PluginExceptionsKt.throwMissingFieldException is called
     * when that bit is missing.
     */
    public ServerNavigationMoveRequest(int i, String version) {
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, ServerNavigationMoveRequestSerializer.INSTANCE.getDescriptor());
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerNavigationMoveRequest)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.version, ((ServerNavigationMoveRequest) obj).version);
    }

    @Override
    public final int hashCode() {
        // A null version hashes to 0, which is consistent with the null-aware areEqual in equals.
        String version = this.version;
        if (version == null) {
            return 0;
        }
        return version.hashCode();
    }

    @Override
    public final String toString() {
        return "ServerNavigationMoveRequest(version=" + this.version + ')';
    }

    /**
     * This constructor skips the mask check, so version may be null here, and the serializer then
     * writes that null explicitly.
     */
    public ServerNavigationMoveRequest(String version) {
        this.version = version;
    }
}
