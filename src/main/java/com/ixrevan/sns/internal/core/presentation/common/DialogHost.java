package com.ixrevan.sns.internal.core.presentation.common;

/**
 * Holds a name paired with a Class value, both set at construction and final.
 */
public final class DialogHost {
    public final String name;
    public final Class<?> type;

    public DialogHost(String name, Class<?> type) {
        this.name = name;
        this.type = type;
    }
}
