/*
 * Calls the wrapped OwnerProvider on each invocation and casts its result to ViewModelStoreOwner,
 * so the returned fragment must implement that interface or the cast throws.
 */
package com.ixrevan.sns.internal.features.presentation.error;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final OwnerProvider ownerProvider;

    public ViewModelStoreOwnerProvider(OwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProvider.invoke();
    }
}
