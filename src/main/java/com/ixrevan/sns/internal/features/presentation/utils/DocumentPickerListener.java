package com.ixrevan.sns.internal.features.presentation.utils;

import java.util.List;

import kotlin.coroutines.Continuation;

/** The screen the document capture hands its picks to. */
public interface DocumentPickerListener {
    /** Opens the camera; retake when a page is taken again. */
    void showCamera(boolean retake);

    /** The pages picked, decoded with their properties (suspends). */
    Object onDocumentsPicked(BitmapsWithProperties bitmapsWithProperties, List list, Continuation continuation);

    /** Nothing was picked; currentResultsEmpty when no pages are taken at all. */
    void onNothingPicked(boolean currentResultsEmpty);

    /** Whether the pages may be submitted. */
    void setSubmitEnabled(boolean enabled);
}
