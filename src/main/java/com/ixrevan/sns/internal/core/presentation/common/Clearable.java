/*
 * Lets a lazy view delegate drop its cached value, so the next read looks it up again.
 */
package com.ixrevan.sns.internal.core.presentation.common;

public interface Clearable {
    void clear();
}
