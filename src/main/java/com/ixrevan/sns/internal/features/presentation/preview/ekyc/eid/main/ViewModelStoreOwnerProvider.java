/*
 * Zero-argument function that reads the screen from a FragmentProvider and returns it typed as a
 * ViewModelStoreOwner.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

public final class ViewModelStoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final FragmentProvider provider;

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.provider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The cast succeeds only if the screen implements ViewModelStoreOwner; otherwise this
        // throws ClassCastException when invoked.
        return (androidx.lifecycle.ViewModelStoreOwner) this.provider.invoke();
    }
}
