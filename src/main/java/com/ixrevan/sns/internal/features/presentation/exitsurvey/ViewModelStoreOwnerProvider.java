package com.ixrevan.sns.internal.features.presentation.exitsurvey;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {

    public final FragmentProvider fragmentProvider;

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The fragment is cast to ViewModelStoreOwner on each call, so a fragment that is not one throws
        // ClassCastException.
        return (ViewModelStoreOwner) fragmentProvider.invoke();
    }
}
