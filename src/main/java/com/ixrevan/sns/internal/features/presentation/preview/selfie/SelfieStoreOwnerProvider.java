/*
 * Supplies the view model store owner by invoking SelfieFlowProvider and casting what it returns
 * to ViewModelStoreOwner. The cast throws ClassCastException if that object is not one.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class SelfieStoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final SelfieFlowProvider ownerProducer;

    public SelfieStoreOwnerProvider(SelfieFlowProvider selfieFlowProvider) {
        super(0);
        this.ownerProducer = selfieFlowProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
