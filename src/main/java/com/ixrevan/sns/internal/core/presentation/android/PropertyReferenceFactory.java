package com.ixrevan.sns.internal.core.presentation.android;

public abstract class PropertyReferenceFactory {
    /**
     * Fills the properties arrays from a property name and its getter signature.
     */
    public static kotlin.reflect.KProperty1 createPropertyReference(Class cls, String name, String signature, int flags) {
        return kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(cls, name, signature, flags));
    }
}
