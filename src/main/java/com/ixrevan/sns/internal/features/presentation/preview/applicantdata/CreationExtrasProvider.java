package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import androidx.fragment.app.Y_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class CreationExtrasProvider extends E9.t_2 implements D9.a_2 {
    public final n9.l_2 lazyOwner;

    public CreationExtrasProvider(n9.l_2 lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = Y_2.a(lazyOwner);
        HasDefaultViewModelProviderFactory factory;
        // An owner without a default view-model factory gets fixed default creation extras instead
        // of causing a failure.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factory = null;
        }
        if (factory != null) {
            return factory.getDefaultViewModelCreationExtras();
        }
        return i1.a_2.b_2.c;
    }
}
