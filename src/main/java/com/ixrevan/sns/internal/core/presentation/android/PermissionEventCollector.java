/*
 * Handles each value emitted by the permission controller's scope on behalf of a
 * PermissionDeniedHandler. invoke and create build a new instance for each emission and store the
 * value in L$0, and invokeSuspend then acts on it. For RequestRuntimePermissions it sets the
 * controller to Requesting and launches the handler's launcher with the requested permissions. For
 * ShowingSettingsDialog it asks the handler to show its dialog, and it ignores any other value.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import java.util.Collection;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PermissionEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the emitted value for this one invocation.
     */
    public Object L$0;
    public final PermissionDeniedHandler $receiver;

    @Override
    public final Object invoke(Object value, Object completion) {
        PermissionRequest2 request = (PermissionRequest2) value;
        Continuation continuation = (Continuation) completion;
        PermissionEventCollector permissionEventCollector = new PermissionEventCollector($receiver, continuation);
        permissionEventCollector.L$0 = request;
        return permissionEventCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed resume result; the body has no suspension points, so it runs to
        // completion in one call.
        ResultKt.throwOnFailure(result);
        PermissionRequest2 request = (PermissionRequest2) this.L$0;
        if (request instanceof RequestRuntimePermissions) {
            PermissionDeniedHandler handler = this.$receiver;
            Collection permissions = ((RequestRuntimePermissions) request).permissions;
            ((PermissionController2) handler.stateLazy.getValue()).setState(Requesting.INSTANCE);
            ActivityResultLauncher launcher = handler.permissionLauncher;
            if (launcher != null) {
                // The elements must be permission name strings, because toArray into a String[]
                // throws ArrayStoreException for any other element type.
                launcher.launch(permissions.toArray(new String[0]));
            }
        } else if (request instanceof ShowingSettingsDialog) {
            // show() is inherited from BaseDialogController, which builds the dialog through
            // createDialog.
            this.$receiver.show();
        }
        return Unit.INSTANCE;
    }

    public PermissionEventCollector(PermissionDeniedHandler handler, Continuation continuation) {
        // Arity 2 matches the (value, continuation) pair passed to invoke.
        super(2, continuation);
        $receiver = handler;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PermissionEventCollector permissionEventCollector = new PermissionEventCollector($receiver, completion);
        permissionEventCollector.L$0 = value;
        return permissionEventCollector;
    }
}
