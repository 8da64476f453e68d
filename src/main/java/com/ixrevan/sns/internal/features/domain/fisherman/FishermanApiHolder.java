/*
 * Stores one kotlinx Json instance in the final field service, set once by the constructor.
 */
package com.ixrevan.sns.internal.features.domain.fisherman;

import kotlinx.serialization.json.Json;

public final class FishermanApiHolder {
    public final Json service;

    public FishermanApiHolder(Json apiClient) {
        this.service = apiClient;
    }
}
