package com.ixrevan.sns.internal.core.presentation.screen.base;

import androidx.lifecycle.SavedStateHandle;

/**
 * A value kept in a SavedStateHandle under [key]; Kotlin delegates properties to it with by.
 */
public final class SavedStateProperty<T> {
    public final T defaultValue;
    public final String key;
    public final SavedStateHandle savedStateHandle;
    public final boolean saveDefault;

    public SavedStateProperty(SavedStateHandle savedStateHandle, String key, T defaultValue, boolean saveDefault) {
        this.savedStateHandle = savedStateHandle;
        this.key = key;
        this.defaultValue = defaultValue;
        this.saveDefault = saveDefault;
    }

    /**
     * A null read falls back to defaultValue. It is handed back to the handle under the same key
     * only when saveDefault is set.
     */
    public final T getValue() {
        T value = this.savedStateHandle.get(this.key);
        if (value == null) {
            value = this.defaultValue;
            if (this.saveDefault) {
                this.savedStateHandle.set(this.key, value);
            }
        }
        return value;
    }

    public final T getValue(Object thisRef, kotlin.reflect.KProperty<?> property) {
        return getValue();
    }

    public final void setValue(Object thisRef, kotlin.reflect.KProperty<?> property, T value) {
        this.savedStateHandle.set(this.key, value);
    }
}
