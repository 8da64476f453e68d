/*
 * Applies a single edited form field to the screen state as a state-reducing suspend lambda: given
 * a ViewState, it returns a copy whose form items are rebuilt with that field swapped in. The
 * field is captured when the lambda is built. create then binds each state passed to invoke to a
 * fresh instance. invokeSuspend does all the work synchronously and never suspends.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItemUtils;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The Function2 arguments are the current ViewState and a continuation. The result is the updated
 * ViewState, not a coroutine marker.
 */
public final class ReplaceFieldLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final FormFieldModel $field;
    public Object state;

    public ReplaceFieldLambda(FormFieldModel formFieldModel, Continuation continuation) {
        super(2, continuation);
        this.$field = formFieldModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is created per call, so concurrent reductions never share the state
        // field. Unit is passed as a successful result.
        return ((ReplaceFieldLambda) create((ViewState) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReplaceFieldLambda lambda = new ReplaceFieldLambda(this.$field, continuation);
        lambda.state = obj;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        ViewState viewState = (ViewState) this.state;
        Iterable iterable = viewState.formItems;
        // The new list is sized from the current items (10 if the size is unknown). Order and
        // length are kept: one output item per input item.
        ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (FormFieldModel formFieldModel : (Iterable<FormFieldModel>) iterable) {
            Object key = formFieldModel.getId();
            Object key2 = this.$field.getId();
            FormFieldModel formFieldModel2;
            // Intrinsics.areEqual treats two null ids as equal. So a field with a null id replaces
            // every item whose id is also null. Every match is replaced, not only the first.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(key, key2)) {
                formFieldModel2 = formFieldModel;
            } else {
                // null here only marks "matched" for the check below.
                formFieldModel2 = null;
            }
            // The item with the same key as the given field is replaced
            if (formFieldModel2 == null) {
                // The given field takes the existing item's place, with its error
                // cleared.
                formFieldModel2 = FormItemUtils.withError(this.$field, null);
            }
            arrayList.add(formFieldModel2);
        }
        // If no id matches, the copy holds an equal list of the same items, still as a new list.
        return ViewState.copy$default(viewState, null, arrayList, null, null, null, false, 61);
    }
}
