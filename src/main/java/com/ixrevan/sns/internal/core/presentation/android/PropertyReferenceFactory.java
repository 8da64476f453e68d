/*
 * Builds a Kotlin mutable property reference from a class, a property name and its JVM getter
 * signature. It is used to fill the properties arrays of PermissionController and
 * SystemSettingsDialog.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KMutableProperty1;

public abstract class PropertyReferenceFactory {
    public static KMutableProperty1 createPropertyReference(Class cls, String name, String signature, int flags) {
        return Reflection.mutableProperty1(new MutablePropertyReference1Impl(cls, name, signature, flags));
    }
}
