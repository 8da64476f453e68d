/*
 * A two-argument suspend lambda that, when run, shows a bitmap in an image view and then records
 * it in the loader's memory cache under an int key. invoke builds a fresh instance through create
 * with the supplied continuation and runs its body at once with Unit.
 */
package com.ixrevan.sns.internal.core.presentation.util;

import coroutines.CoroutineScope;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import stdlib.ResultKt;
import stdlib.Unit;

import intrinsics.IntrinsicsKt;

import continuations.Boxing;
import continuations.SuspendLambda;

public final class ImageBitmapSetter extends SuspendLambda implements Function2 {

    public final ImageView imageView;
    public final Bitmap bitmap;
    public final BitmapLoader loader;
    public final int key;

    public ImageBitmapSetter(ImageView imageView, Bitmap bitmap, BitmapLoader loader, int i, Continuation continuation) {
        super(2, continuation);
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.loader = loader;
        this.key = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageBitmapSetter(imageView, bitmap, loader, key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImageBitmapSetter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure, so in that case neither the view
        // nor the cache is touched.
        ResultKt.throwOnFailure(obj);

        imageView.setImageBitmap(bitmap);
        return loader.memoryCache.put(Boxing.boxInt(key), bitmap);
    }
}
