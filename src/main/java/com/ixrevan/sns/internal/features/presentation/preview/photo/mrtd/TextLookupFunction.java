/*
 * Function reference that turns a text key into LocalizedStrings.getText(key) on a bound receiver.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

import kotlin.jvm.functions.Function1;

public final class TextLookupFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public TextLookupFunction(Object receiver) {
        // Arity 1, bound to the given receiver. The cast in invoke throws ClassCastException if
        // the receiver is not a LocalizedStrings.
        super(1, receiver, LocalizedStrings.class, "getText", "getText(Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    @Override
    public final Object invoke(Object key) {
        String str = (String) key;
        return ((LocalizedStrings) this.receiver).getText(str);
    }
}
