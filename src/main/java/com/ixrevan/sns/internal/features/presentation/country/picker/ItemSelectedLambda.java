/*
 * Suspend lambda run for a country chosen in single-select mode. invoke creates a fresh copy
 * holding the item and runs its body at once. The body calls the presenter's listener if there is
 * one, then dismisses the dialog. The body has no suspension points, so each call completes
 * synchronously.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;


import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

/** Reports the chosen country to the single-select listener and closes the dialog. */
public final class ItemSelectedLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Item stored by create for the body to read.
     */
    public Object item;

    public final SingleSelectPresenter presenter;

    public final CountryPickerDialog dialog;

    public ItemSelectedLambda(SingleSelectPresenter singleSelectPresenter, CountryPickerDialog countryPickerDialog, Continuation continuation) {
        super(2, continuation);
        this.presenter = singleSelectPresenter;
        this.dialog = countryPickerDialog;
    }

    @Override
    public final Object invoke(Object countryItem, Object continuation) {
        // Unit is passed as the resume result, so throwOnFailure below finds no failure.
        return ((ItemSelectedLambda) create((CountryItem) countryItem, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ItemSelectedLambda lambda = new ItemSelectedLambda(this.presenter, this.dialog, continuation);
        lambda.item = obj;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        CountryItem countryItem = (CountryItem) this.item;
        OnCountrySelectedListener countrySelectedListener = this.presenter.listener;
        // When no listener is set, the choice is dropped but the dialog still closes.
        if (countrySelectedListener != null) {
            countrySelectedListener.onItemSelected(countryItem);
        }
        this.dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
