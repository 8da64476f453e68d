package com.ixrevan.sns.internal.core.presentation.screen.base;

import U9.P_2;

import android.os.Parcelable;

import androidx.lifecycle.Q_2;

import com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory;
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenDestination;
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenKey;

import java.util.List;

import kotlin.jvm.functions.Function1;

import o9.y_2;

/**
 * The navigation stack kept in saved state under the "screenStack" key.
 */
public final class ScreenStack {
    public final P_2 screens;
    public final SavedStateProperty screenStackState;
    public static final L9.k_2[] screensProperties = {PropertyReferenceFactory.createPropertyReference(ScreenStack.class, "screens", "getScreens()Ljava/util/List;", 0)};

    public ScreenStack(Q_2 savedStateHandle) {
        // screens and screenStackState share this key and must keep it in step. With saveDefault
        // false, reading an empty stack does not store it.
        this.screenStackState = new SavedStateProperty(savedStateHandle, "screenStack", o9.p_2.l(), false);
        this.screens = savedStateHandle.c("screenStack", o9.p_2.l());
    }

    public final List getScreens() {
        SavedStateProperty savedStateProperty = this.screenStackState;
        L9.k_2 property = screensProperties[0];
        return (List) savedStateProperty.getValue();
    }

    /**
     * The transform gets the current stack and its result replaces the stored one under the same
     * key.
     */
    public final void update(Function1 function1) {
        List list = (List) function1.invoke(getScreens());
        SavedStateProperty savedStateProperty = this.screenStackState;
        L9.k_2 property = screensProperties[0];
        savedStateProperty.savedStateHandle.f(savedStateProperty.key, list);
    }

    public final void pop() {
        // When this lookup on the current stack yields null, nothing is written.
        if ((Parcelable) y_2.t0(getScreens()) == null) {
            return;
        }
        update(stack -> withoutTop((List) stack));
    }

    public final void popUntil(ScreenDestination screenDestination) {
        update(stack -> withPoppedUntil(screenDestination, (List) stack));
    }

    public final void push(ScreenDestination screenDestination) {
        update(stack -> withPushed(screenDestination, (List) stack));
    }

    public final void replaceTop(ScreenKey screenKey) {
        update(stack -> withReplacedTop(screenKey, (List) stack));
    }

    public static final List withoutTop(List list) {
        return y_2.Y(list, 1);
    }

    public static final List withPoppedUntil(Parcelable parcelable, List list) {
        // indexOf uses equals, so destinations match by value.
        int index = list.indexOf(parcelable);
        // If the destination is absent, the result is built from it alone and the old stack is
        // dropped.
        if (index == -1) {
            return o9.o_2.e(parcelable);
        }
        // index + 1 keeps the match itself; a match at 2 passes 3.
        return y_2.I0(list, index + 1);
    }

    public static final List withPushed(Parcelable parcelable, List list) {
        return y_2.y0(list, parcelable);
    }

    public static final List withReplacedTop(Parcelable parcelable, List list) {
        // An empty stack has no top to drop, so the result is built from the key alone.
        return list.isEmpty() ? o9.o_2.e(parcelable) : y_2.y0(y_2.Y(list, 1), parcelable);
    }
}
