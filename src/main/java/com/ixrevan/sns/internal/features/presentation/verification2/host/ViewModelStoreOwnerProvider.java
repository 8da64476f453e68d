/*
 * Function0 that asks its FragmentProvider for the fragment and returns it as a
 * ViewModelStoreOwner, so a lazy ViewModel lookup uses the host fragment itself as the store
 * owner.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {

    public final FragmentProvider provider;

    public ViewModelStoreOwnerProvider(FragmentProvider provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
