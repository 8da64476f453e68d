/*
 * Supplies the view model store owner by invoking SimplePreviewViewModelSupplier and casting its
 * result to ViewModelStoreOwner. A ClassCastException follows if the supplied fragment is not one.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class SimplePreviewStoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final SimplePreviewViewModelSupplier ownerProducer;

    public SimplePreviewStoreOwnerProvider(SimplePreviewViewModelSupplier simplePreviewViewModelSupplier) {
        super(0);
        this.ownerProducer = simplePreviewViewModelSupplier;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
