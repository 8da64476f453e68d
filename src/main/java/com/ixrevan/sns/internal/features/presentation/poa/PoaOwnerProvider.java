/*
 * Returns the PoaOwner it was built with each time it is invoked, so every caller gets the same
 * owner.
 */
package com.ixrevan.sns.internal.features.presentation.poa;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PoaOwnerProvider extends Lambda implements Function0 {
    public final PoaOwner owner;

    public PoaOwnerProvider(PoaOwner poaOwner) {
        super(0);
        this.owner = poaOwner;
    }

    @Override
    public final Object invoke() {
        return this.owner;
    }
}
