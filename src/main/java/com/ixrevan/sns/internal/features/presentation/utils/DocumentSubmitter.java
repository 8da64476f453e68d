package com.ixrevan.sns.internal.features.presentation.utils;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Contract for sending captured bitmaps together with a list through a suspending submit call,
 * while the caller toggles the progress indicator and the submit control.
 */
public interface DocumentSubmitter {
    Object submit(BitmapsWithProperties bitmapsWithProperties, List list, ContinuationImpl continuation);

    void setProgressVisible(boolean visible);

    void setSubmitEnabled(boolean enabled);
}
