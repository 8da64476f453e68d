/*
 * Suspending three-argument function that passes a CountryPickerDialog through only when a Boolean
 * flag is true and yields null otherwise. invoke builds a fresh instance per call, copies both
 * arguments into its fields and runs invokeSuspend straight away, so it never suspends and
 * separate calls never share state.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import kotlin.coroutines.Continuation;

public final class CountryPickerConditionLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public boolean enabled;
    public CountryPickerDialog countryPickerDialog;

    public CountryPickerConditionLambda(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object dialog, Object enabledFlag, Object continuation) {
        // Unboxing needs a Boolean: a null flag throws NullPointerException and any other type
        // throws ClassCastException.
        boolean enabled = ((Boolean) enabledFlag).booleanValue();
        CountryPickerConditionLambda countryPickerConditionLambda = new CountryPickerConditionLambda((Continuation) continuation);
        countryPickerConditionLambda.countryPickerDialog = (CountryPickerDialog) dialog;
        countryPickerConditionLambda.enabled = enabled;
        return countryPickerConditionLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        CountryPickerDialog countryPickerDialog = this.countryPickerDialog;
        if (this.enabled) {
            return countryPickerDialog;
        }
        return null;
    }
}
