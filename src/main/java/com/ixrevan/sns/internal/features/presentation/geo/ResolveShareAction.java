/*
 * Three-argument suspending function that picks the secondary geo-screen button from a document
 * count and a page count. Outside compact layout it always gives the upload-document action. In
 * compact layout it gives the cannot-share action or null. Labels come from the localized strings,
 * and a missing key gives empty text.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.coroutines.Continuation;

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

public final class ResolveShareAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    public int documentCount;

    public int pageCount;

    public final LocalizedStrings localizedStrings;

    public final ProofOfAddressGeoViewModel viewModel;

    public ResolveShareAction(LocalizedStrings localizedStrings, ProofOfAddressGeoViewModel proofOfAddressGeoViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = proofOfAddressGeoViewModel;
        this.localizedStrings = localizedStrings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ResolveShareAction resolveShareAction = new ResolveShareAction(this.localizedStrings, this.viewModel, (Continuation) obj3);
        // Counts arrive as Number and are narrowed to int. The third argument is the continuation.
        resolveShareAction.documentCount = ((Number) obj).intValue();
        resolveShareAction.pageCount = ((Number) obj2).intValue();
        return resolveShareAction.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String text;
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        int documentCount = this.documentCount;
        int pageCount = this.pageCount;
        // The "cannot share" action is offered only when there is more than one document or page.
        boolean hasMultiple = false;
        // documentCount >= 2 and pageCount > 1 both mean "more than one". 1 document with 2 pages
        // gives true, and 1 with 1 gives false.
        if (documentCount >= 2 || pageCount > 1) {
            hasMultiple = true;
        }
        // The layout check comes first, so the counts matter only in compact layout.
        if (!this.viewModel.isCompactLayout()) {
            LocalizedStrings localizedStrings = this.localizedStrings;
            return new ButtonSpec((text = localizedStrings.getString("sns_geolocation_action_uploadDocument")) == null ? "" : text, SkipIntent.INSTANCE);
        }
        if (!hasMultiple) {
            // In compact layout with a single document and page there is no secondary button.
            return null;
        }
        LocalizedStrings localizedStrings2 = this.localizedStrings;
        return new ButtonSpec((text = localizedStrings2.getString("sns_geolocation_action_cannotShare")) == null ? "" : text, CannotShareIntent.INSTANCE);
    }
}
