package com.ixrevan.sns.internal.features.data.utils;

import java.lang.reflect.Method;
import kotlin.Result;

/**
 * Java source cannot name Result's box-impl (its name has a '-'), so the resume frames that hand
 * a finished value back as a kotlin.Result call it through this helper.
 */
public final class ResultBox {

    private static final Method BOX;

    static {
        try {
            BOX = Result.class.getMethod("box-impl", Object.class);
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ResultBox() {
    }

    /** Wraps a raw result value (a value or a failure) into a boxed kotlin.Result. */
    public static Object box(Object value) {
        try {
            return BOX.invoke(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
