package com.ixrevan.sns.internal.features.presentation.verification2.email;


public final class StoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final FragmentProvider ownerProducer;

    public StoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.ownerProducer = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if FragmentProvider returns something that is not an
        // androidx.lifecycle.ViewModelStoreOwner.
        return (androidx.lifecycle.ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
