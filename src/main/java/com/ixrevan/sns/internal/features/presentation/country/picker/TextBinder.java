/*
 * Suspend lambda that applies each emitted CharSequence to one TextView. invoke builds a fresh
 * copy holding the value and runs its body right away. The body never suspends, so each emission
 * updates the view synchronously on the collecting thread.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import android.widget.TextView;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;


/** Shows the emitted text in the view and hides the view when the text is null. */
public final class TextBinder extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final TextView textView;
    /**
     * Value stored by invoke or create before the body runs. It stays unset on the receiver
     * instance itself.
     */
    public Object text;

    public TextBinder(TextView textView, Continuation continuation) {
        super(2, continuation);
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object charSequence, Object continuation) {
        // A new instance for each value keeps values from different calls apart.
        TextBinder binder = new TextBinder(this.textView, (Continuation) continuation);
        binder.text = (CharSequence) charSequence;
        return binder.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TextBinder binder = new TextBinder(this.textView, continuation);
        binder.text = obj;
        return binder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        CharSequence charSequence = (CharSequence) this.text;
        // 8 is GONE, so a null text also frees the view's layout space; 0 is VISIBLE.
        this.textView.setVisibility(charSequence != null ? 0 : 8);
        this.textView.setText(charSequence);
        return kotlin.Unit.INSTANCE;
    }
}
