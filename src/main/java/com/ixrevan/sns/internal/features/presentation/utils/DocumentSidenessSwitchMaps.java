/*
 * Builds two static tables that map the ordinals of DocumentSideness and SecondSidePolicy
 * constants to small case numbers, so switch code can pick a case from a constant's position.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.features.domain.documents.DocumentSideness;

// Ordinal-to-case tables used by switch statements over these enums.
public abstract class DocumentSidenessSwitchMaps {
    public static final int[] $SwitchMap$com$sumsub$sns$internal$features$domain$documents$DocumentSideness;
    public static final int[] $SwitchMap$com$sumsub$sns$internal$features$presentation$utils$SecondSidePolicy;

    static {
        // Sized to the enum's current constant count; any constant not listed keeps 0 and so falls
        // to the default case. For example, DOUBLE maps to 1 whatever its ordinal is.
        int[] sidenessMap = new int[DocumentSideness.values().length];
        // Catching NoSuchFieldError lets the table build even if a named constant is absent at run
        // time; that entry just stays 0.
        try {
            sidenessMap[DocumentSideness.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            sidenessMap[DocumentSideness.SINGLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            sidenessMap[DocumentSideness.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$sumsub$sns$internal$features$domain$documents$DocumentSideness = sidenessMap;
        int[] policyMap = new int[SecondSidePolicy.values().length];
        try {
            policyMap[SecondSidePolicy.AlwaysPrompt.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            policyMap[SecondSidePolicy.Backend.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$sumsub$sns$internal$features$presentation$utils$SecondSidePolicy = policyMap;
    }
}
