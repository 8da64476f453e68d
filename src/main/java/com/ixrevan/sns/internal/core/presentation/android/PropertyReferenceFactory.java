package com.ixrevan.sns.internal.core.presentation.android;

public abstract class PropertyReferenceFactory {
    /**
     * Fills the properties arrays from a property name and its getter signature.
     */
    public static L9.g_2 createPropertyReference(Class cls, String name, String signature, int flags) {
        return E9.M_2.d(new E9.x_2(cls, name, signature, flags));
    }
}
