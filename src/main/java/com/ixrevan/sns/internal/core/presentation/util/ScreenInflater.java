/*
 * Keeps one screen's view binding inside a container and rebuilds the layout only when the
 * requested screen is of a different class than the current one. inflate either clears the
 * container, inflates a new binding, reports the switch through onChange and runs both callbacks,
 * or, for a same-class screen, reuses the stored binding and runs only the second callback.
 * currentScreen and currentBinding carry this state between calls.
 */
package com.ixrevan.sns.internal.core.presentation.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrevan.sns.core.presentation.base.BaseScreen;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.viewbinding.ViewBinding;

public final class ScreenInflater {

    public final ViewGroup container;
    public final Function2 onChange;
    public BaseScreen currentScreen;
    public ViewBinding currentBinding;

    public ScreenInflater(ConstraintLayout viewGroup, Function2 function2) {
        this.container = viewGroup;
        this.onChange = function2;
    }

    public final ViewBinding inflate(
            BaseScreen baseScreen,
            Function2 inflater,
            Function1 function1,
            Function1 function12) {

        ViewGroup viewGroup;

        BaseScreen baseScreen2 = this.currentScreen;
        // Screens are compared by class, not by instance. Switching to another instance of the
        // same class keeps the old binding and leaves currentScreen pointing at the earlier
        // instance.
        if (baseScreen2 == null || baseScreen2.getClass() != baseScreen.getClass()) {
            viewGroup = this.container;
            if (viewGroup != null) {
                viewGroup.removeAllViews();
                ViewBinding binding = (ViewBinding) inflater.invoke(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                Function2 function22 = this.onChange;
                if (function22 != null) {
                    // This runs before the fields are updated. On the very first inflate, the
                    // previous-screen argument is null.
                    function22.invoke(baseScreen2, baseScreen);
                }

                this.currentScreen = baseScreen;
                this.currentBinding = binding;
                if (binding != null) {
                    if (function1 != null) {
                        function1.invoke(binding);
                    }

                    if (function12 != null) {
                        function12.invoke(binding);
                    }
                }
                return binding;
            }

            return null;
        } else {
            ViewBinding curBinding = this.currentBinding;
            if (curBinding == null) {
                curBinding = null;
            }

            if (curBinding != null) {
                if (function12 != null) {
                    function12.invoke(curBinding);
                }

                return curBinding;
            }

            return null;
        }
    }
}
