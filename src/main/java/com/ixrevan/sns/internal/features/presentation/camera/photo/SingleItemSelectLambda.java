/*
 * Suspend block run with a list of selectable items. When the list holds exactly one entry, it
 * selects that entry on the CameraViewModel; otherwise it does nothing. create stores the list in
 * L$0, and invokeSuspend reads it back, with no suspension point in between.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class SingleItemSelectLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final CameraViewModel this$0;

    @NotNull
    @Override
    public final Continuation create(Object obj, @NotNull Continuation continuation) {
        SingleItemSelectLambda lambda = new SingleItemSelectLambda(this.this$0, continuation);
        // The list has to be kept here because invoke passes Unit, not the list, to invokeSuspend.
        lambda.L$0 = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to List, so a non-null value of another type throws
        // ClassCastException.
        return ((SingleItemSelectLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        List<SelectableItem> list = (List) this.L$0;
        // Null, empty and multi-item lists all skip selectItem. For example, a list of two items
        // selects nothing, while a list of one item selects that item.
        if (list != null && list.size() == 1) {
            this.this$0.selectItem((SelectableItem) kotlin.collections.CollectionsKt.first(list));
        }
        return kotlin.Unit.INSTANCE;
    }

    public SingleItemSelectLambda(CameraViewModel cameraViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = cameraViewModel;
    }
}
