/*
 * Prints a duration as "M:SS" using division and remainder by 60, so 125 gives "2:05".
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import java.util.Arrays;
import java.util.Locale;

public abstract class DurationFormatter {
    public static String formatDuration(long duration) {
        return "" + (duration / 60) + ":" + String.format(Locale.US, "%02d", Arrays.copyOf(new Object[]{Long.valueOf((duration % 60))}, 1));
    }
}
