package com.ixrevan.sns.internal.features.presentation.camera.photo;

import com.ixrevan.sns.internal.features.data.model.common.Document;

import java.util.Iterator;

/**
 * State for a suspended CameraViewModel.loadItems call.
 */
public final class ItemListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final CameraViewModel owner;
    public Iterator iterator;
    public Document document;
    public EkycOptionIdentifier entry;
    public String name;
    public Object result2;
    public String token;
    public int label;

    public ItemListContinuation(CameraViewModel cameraViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = cameraViewModel;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        // The resumed value goes into result2; the result field is not written here.
        this.result2 = obj;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.loadItems(null, this);
    }
}
