/*
 * Keeps the navigation back stack as a list of Parcelable destinations in a SavedStateHandle under
 * the key "screenStack". Reads go through a SavedStateProperty whose empty-list default is not
 * written back, and writes replace the whole list via update. screens is a StateFlow on the same
 * key, so it emits each list that update stores. The instance methods build the new list with the
 * static helpers, which return new lists and leave their input untouched.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import kotlinx.coroutines.flow.StateFlow;

import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory;
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenDestination;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;

public final class ScreenStack {
    public final StateFlow screens;
    public final SavedStateProperty screenStackState;
    public static final KProperty[] screensProperties = {PropertyReferenceFactory.createPropertyReference(ScreenStack.class, "screens", "getScreens()Ljava/util/List;", 0)};

    public ScreenStack(SavedStateHandle savedStateHandle) {
        this.screenStackState = new SavedStateProperty(savedStateHandle, "screenStack", CollectionsKt.emptyList(), false);
        this.screens = savedStateHandle.getStateFlow("screenStack", CollectionsKt.emptyList());
    }

    public final List getScreens() {
        SavedStateProperty savedStateProperty = this.screenStackState;
        KProperty property = screensProperties[0];
        return (List) savedStateProperty.getValue();
    }

    public final void update(Function1 function1) {
        List list = (List) function1.invoke(getScreens());
        SavedStateProperty savedStateProperty = this.screenStackState;
        KProperty property = screensProperties[0];
        savedStateProperty.savedStateHandle.set(savedStateProperty.key, list);
    }

    public final void pop() {
        if ((Parcelable) CollectionsKt.lastOrNull(getScreens()) == null) {
            return;
        }
        // pop returns early when lastOrNull gives null, which covers an empty stack.
        update(stack -> withoutTop((List) stack));
    }

    public final void popUntil(ScreenDestination screenDestination) {
        update(stack -> withPoppedUntil(screenDestination, (List) stack));
    }

    public final void push(ScreenDestination screenDestination) {
        update(stack -> withPushed(screenDestination, (List) stack));
    }

    public final void replaceTop(ScreenDestination screenKey) {
        update(stack -> withReplacedTop(screenKey, (List) stack));
    }

    public static final List withoutTop(List list) {
        return CollectionsKt.dropLast(list, 1);
    }

    /**
     * Uses equals to find the first match: [A,B,C] with B gives [A,B], while a destination not in
     * the stack, say D, resets it to [D].
     */
    public static final List withPoppedUntil(Parcelable parcelable, List list) {
        int index = list.indexOf(parcelable);
        if (index == -1) {
            return CollectionsKt.listOf(parcelable);
        }
        return CollectionsKt.take(list, index + 1);
    }

    public static final List withPushed(Parcelable parcelable, List list) {
        // Appends even when the destination is already present, so duplicates are possible.
        return CollectionsKt.plus(list, parcelable);
    }

    public static final List withReplacedTop(Parcelable parcelable, List list) {
        // [A,B] with C gives [A,C]; an empty stack gives [C].
        return list.isEmpty() ? CollectionsKt.listOf(parcelable) : CollectionsKt.plus(CollectionsKt.dropLast(list, 1), parcelable);
    }
}
