package com.ixrevan.sns.internal.core.presentation.screen.base;

import androidx.lifecycle.SavedStateHandle;

public final class SavedStateProperty {
    public final Object defaultValue;
    public final String key;
    public final SavedStateHandle savedStateHandle;
    public final boolean saveDefault;

    public SavedStateProperty(SavedStateHandle savedStateHandle, String key, Object defaultValue, boolean saveDefault) {
        this.savedStateHandle = savedStateHandle;
        this.key = key;
        this.defaultValue = defaultValue;
        this.saveDefault = saveDefault;
    }

    /**
     * A null read falls back to defaultValue. It is handed back to the handle under the same key
     * only when saveDefault is set.
     */
    public final Object getValue() {
        Object value = this.savedStateHandle.get(this.key);
        if (value == null) {
            value = this.defaultValue;
            if (this.saveDefault) {
                this.savedStateHandle.set(this.key, value);
            }
        }
        return value;
    }
}
