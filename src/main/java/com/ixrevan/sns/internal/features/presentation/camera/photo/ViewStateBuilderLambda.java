/*
 * Suspending function that combines five inputs into one PhotoViewState. invoke makes a fresh
 * instance for each call, casts and stores the five arguments, and then runs invokeSuspend
 * immediately, which builds the state without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import kotlin.coroutines.Continuation;

public final class ViewStateBuilderLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
    public CharSequence titleText;
    public CountryPickerDialog countryPickerDialog;
    public IssuerCountry issuerCountry;
    public ContentItem documents;
    public Footer footer;

    public ViewStateBuilderLambda(Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object dialog, Object title, Object issuer, Object documents, Object footer, Object continuation) {
        ViewStateBuilderLambda viewStateBuilderLambda = new ViewStateBuilderLambda((Continuation) continuation);
        viewStateBuilderLambda.countryPickerDialog = (CountryPickerDialog) dialog;
        viewStateBuilderLambda.titleText = (CharSequence) title;
        viewStateBuilderLambda.issuerCountry = (IssuerCountry) issuer;
        viewStateBuilderLambda.documents = (ContentItem) documents;
        viewStateBuilderLambda.footer = (Footer) footer;
        return viewStateBuilderLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // The dialog, title, issuer, documents and footer match the PhotoViewState constructor
        // parameters one to one.
        return new PhotoViewState(this.countryPickerDialog, this.titleText, this.issuerCountry, this.documents, this.footer);
    }
}
