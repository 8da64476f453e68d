/*
 * Wraps a LogCacher handed in at construction and exposes it as a final public field.
 */
package com.ixrevan.sns.internal.features.data.repository.analytics;

import com.ixrevan.sns.internal.log.cacher.LogCacher;

public final class AnalyticsRepository {

    public final LogCacher cache;

    public AnalyticsRepository(LogCacher logCacher) {
        this.cache = logCacher;
    }
}
