/*
 * Coroutine body that takes a warning-state value and a continuation and handles that one value. A
 * non-null WarningSheetState is shown through a new WarningBottomSheetPresenter on the host
 * fragment's bottom sheet, and a null value is ignored. When the sheet reports it is no longer
 * visible, the presenter's callback sends the state's intent to the host's view model. invoke and
 * create each build a fresh instance that holds the incoming value in state, so each call works on
 * its own value.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class WarningBottomSheetCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The value this call handles, as a WarningSheetState or null; create and invoke assign it.
     */
    public Object state;
    public final BaseDocumentFragment host;

    /**
     * Sends the intent held in the sheet state to the host's view model, which must be a
     * BaseDocumentsViewModel for the cast to hold.
     */
    public static final kotlin.Unit dispatchIntent(BaseDocumentFragment baseDocumentFragment, WarningSheetState warningSheetState) {
        ((BaseDocumentsViewModel) baseDocumentFragment.getViewModel()).intent(warningSheetState.intent);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WarningSheetState warningSheetState = (WarningSheetState) obj;
        Continuation continuation = (Continuation) obj2;
        WarningBottomSheetCollector warningBottomSheetCollector = new WarningBottomSheetCollector(this.host, continuation);
        warningBottomSheetCollector.state = warningSheetState;
        return warningBottomSheetCollector.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure, before any UI work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        WarningSheetState warningSheetState = (WarningSheetState) this.state;
        if (warningSheetState != null) {
            // If the host has no bottom sheet view, nothing is shown and this value is dropped.
            SNSCommonBottomSheetView bottomSheet = this.host.getBottomSheetView();
            if (bottomSheet != null) {
                BaseDocumentFragment host = this.host;
                // Each value gets its own presenter, and the lambda captures this state, so
                // closing the sheet sends the intent of the sheet that was shown.
                new WarningBottomSheetPresenter(bottomSheet, () -> dispatchIntent(host, warningSheetState)).showWarningSheet(warningSheetState.title, warningSheetState.buttonText);
            }
        } else if (warningSheetState != null) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return kotlin.Unit.INSTANCE;
    }

    public WarningBottomSheetCollector(BaseDocumentFragment baseDocumentFragment, Continuation continuation) {
        super(2, continuation);
        this.host = baseDocumentFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WarningBottomSheetCollector warningBottomSheetCollector = new WarningBottomSheetCollector(this.host, continuation);
        warningBottomSheetCollector.state = obj;
        return warningBottomSheetCollector;
    }
}
