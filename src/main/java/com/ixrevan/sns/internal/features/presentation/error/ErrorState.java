/*
 * Common contract for error screen states, exposing the ErrorModel each one wraps.
 */
package com.ixrevan.sns.internal.features.presentation.error;

import com.ixrevan.sns.internal.features.data.model.common.ErrorModel;

public interface ErrorState {
    ErrorModel getError();
}
