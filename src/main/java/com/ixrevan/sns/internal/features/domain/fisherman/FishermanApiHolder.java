package com.ixrevan.sns.internal.features.domain.fisherman;

import ga.b_2;

public final class FishermanApiHolder {
    /**
     * The field is final, so the client given at construction stays for the holder's whole life.
     */
    public final b_2 service;

    public FishermanApiHolder(b_2 apiClient) {
        this.service = apiClient;
    }
}
