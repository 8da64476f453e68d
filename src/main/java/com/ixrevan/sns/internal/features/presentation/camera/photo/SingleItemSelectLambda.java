package com.ixrevan.sns.internal.features.presentation.camera.photo;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Selects an item on the view model whenever the observed list holds exactly one entry.
 */
public final class SingleItemSelectLambda extends v9.m_2 implements Function2 {
    public Object L$0;
    public final CameraViewModel this$0;

    @NotNull
    @Override
    public final Continuation create(Object obj, @NotNull Continuation continuation) {
        SingleItemSelectLambda lambda = new SingleItemSelectLambda(this.this$0, continuation);
        // The emitted list reaches invokeSuspend only through L$0 on this new instance.
        lambda.L$0 = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SingleItemSelectLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(n9.H_2.a);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        u9.c_2.f();
        n9.s_2.b(obj);
        List<SelectableItem> list = (List) this.L$0;
        // A null, empty or multi-entry list leaves the current selection untouched.
        if (list != null && list.size() == 1) {
            this.this$0.selectItem((SelectableItem) o9.y_2.f0(list));
        }
        return n9.H_2.a;
    }

    public SingleItemSelectLambda(CameraViewModel cameraViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = cameraViewModel;
    }
}
