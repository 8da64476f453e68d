package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldKeys;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItemUtils;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.H_2;

/**
 * Rebuilds the form item list in its original order, with exactly one output entry per input item.
 * Items are matched against the key of $field.
 */
public final class ReplaceFieldLambda extends v9.m_2 implements Function2 {
    public final FormFieldModel $field;
    public Object state;

    public ReplaceFieldLambda(FormFieldModel formFieldModel, Continuation continuation) {
        super(2, continuation);
        this.$field = formFieldModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReplaceFieldLambda) create((ViewState) obj, (Continuation) obj2)).invokeSuspend(H_2.a);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReplaceFieldLambda lambda = new ReplaceFieldLambda(this.$field, continuation);
        lambda.state = obj;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u9.c_2.f();
        n9.s_2.b(obj);
        ViewState viewState = (ViewState) this.state;
        Iterable iterable = viewState.formItems;
        ArrayList arrayList = new ArrayList<>(o9.q_2.w(iterable, 10));
        for (FormFieldModel formFieldModel : (Iterable<FormFieldModel>) iterable) {
            Object key = FormFieldKeys.key(formFieldModel);
            Object key2 = FormFieldKeys.key(this.$field);
            FormFieldModel formFieldModel2;
            // Items whose key differs from the key of $field are kept unchanged. Every matching
            // item is rebuilt, not just the first one.
            if (!E9.s_2.b(key, key2)) {
                formFieldModel2 = formFieldModel;
            } else {
                formFieldModel2 = null;
            }
            // The item with the same key as the given field is replaced
            if (formFieldModel2 == null) {
                // The existing item is passed to normalize with null. $field only supplies the key
                // to match on.
                formFieldModel2 = FormItemUtils.normalize(formFieldModel, null);
            }
            arrayList.add(formFieldModel2);
        }
        // Mask 61 keeps every field except the form items.
        return ViewState.copy$default(viewState, null, arrayList, null, null, null, false, 61);
    }
}
