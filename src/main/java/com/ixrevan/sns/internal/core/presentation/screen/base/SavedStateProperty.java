package com.ixrevan.sns.internal.core.presentation.screen.base;

import androidx.lifecycle.Q_2;

public final class SavedStateProperty {
    public final Object defaultValue;
    public final String key;
    public final Q_2 savedStateHandle;
    public final boolean saveDefault;

    public SavedStateProperty(Q_2 savedStateHandle, String key, Object defaultValue, boolean saveDefault) {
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
        Object value = this.savedStateHandle.b(this.key);
        if (value == null) {
            value = this.defaultValue;
            if (this.saveDefault) {
                this.savedStateHandle.f(this.key, value);
            }
        }
        return value;
    }
}
