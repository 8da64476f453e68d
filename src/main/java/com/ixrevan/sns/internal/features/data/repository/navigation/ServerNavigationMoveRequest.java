package com.ixrevan.sns.internal.features.data.repository.navigation;

import fa.E0_2;

@ba.p_2
public final class ServerNavigationMoveRequest {

    public static final ServerNavigationMoveRequestCompanion Companion = new ServerNavigationMoveRequestCompanion();

    public final String version;

    /**
     * This is the mask-based constructor. Bit 1 marks version as present, and E0_2.a is called
     * when that bit is missing.
     */
    public ServerNavigationMoveRequest(int i, String version) {
        if (1 != (i & 1)) {
            E0_2.a(i, 1, ServerNavigationMoveRequestSerializer.INSTANCE.getDescriptor());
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
        return E9.s_2.b(this.version, ((ServerNavigationMoveRequest) obj).version);
    }

    @Override
    public final int hashCode() {
        String version = this.version;
        // A null version hashes as 0.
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
     * Direct constructor with no mask check, so version may be null here.
     */
    public ServerNavigationMoveRequest(String version) {
        this.version = version;
    }
}
