/*
 * Keeps the DynamicRepository given at construction as a public final field for other code to
 * reach, with no behaviour of its own.
 */
package com.ixrevan.sns.internal.features.domain;

public final class DynamicStringsHolder {
    public DynamicStringsHolder(com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository dynamicRepository) {
        this.repository = dynamicRepository;
    }
    public final com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository repository;
}
