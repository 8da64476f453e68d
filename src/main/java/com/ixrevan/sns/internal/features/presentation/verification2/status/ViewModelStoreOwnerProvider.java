/*
 * Returns the StatusOwnerProvider result cast to ViewModelStoreOwner. The cast throws
 * ClassCastException if that provider returns anything else.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final StatusOwnerProvider ownerProvider;

    public ViewModelStoreOwnerProvider(StatusOwnerProvider statusOwnerProvider) {
        super(0);
        this.ownerProvider = statusOwnerProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProvider.invoke();
    }
}
