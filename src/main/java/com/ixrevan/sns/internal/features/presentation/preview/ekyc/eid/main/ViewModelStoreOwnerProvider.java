package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

public final class ViewModelStoreOwnerProvider extends E9.t_2 implements D9.a_2 {

    public final FragmentProvider provider;

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.provider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // Calls the wrapped provider on every invocation and casts the screen it returns.
        return (androidx.lifecycle.h0_2) this.provider.invoke();
    }
}
