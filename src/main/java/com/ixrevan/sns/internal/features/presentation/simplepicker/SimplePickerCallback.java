/*
 * Declares a single callback that receives the SimplePickerItem a user selected.
 */
package com.ixrevan.sns.internal.features.presentation.simplepicker;

public interface SimplePickerCallback {
    void onItemSelected(SimplePickerItem item);
}
