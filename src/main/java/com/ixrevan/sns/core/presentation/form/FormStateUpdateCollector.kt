/*
 * Collects form state emissions for a form fragment, restoring saved values and rendering fields
 * on each one. When fields are present, it first drops a file picker whose launcher is null and
 * removes it as a lifecycle observer. After rendering, a saved scroll position is restored into
 * the recycler view's layout manager when the field at the current index has items, and is then
 * removed from the bundle.
 */
package com.ixrevan.sns.core.presentation.form

import android.os.Bundle
import android.os.Parcelable
import com.ixrevan.sns.internal.core.common.BundleUtils
import com.ixrevan.sns.internal.core.presentation.form.FormState
import com.ixrevan.sns.internal.log.SnsLog

internal class FormStateUpdateCollector(private val fragment: FormFragment, private val savedState: Bundle?) :
    suspend (FormState) -> Unit {
    override suspend fun invoke(formState: FormState) {
        SnsLog.v(fragment.logTag(), "handleFormStateUpdated:")
        if (formState.fields.isNotEmpty()) {
            with(fragment) {
                if (filePicker?.launcher == null) {
                    filePicker?.let {
                        lifecycle.removeObserver(it)
                        filePicker = null
                    }
                }
                restoreValues(formState.values, savedState)
            }
        }
        fragment.renderFields(formState.fields, formState.index)
        val formField = formState.fields.getOrNull(formState.index)
        if (formField != null && formField.items.isNotEmpty() && savedState != null) {
            BundleUtils.getParcelableCompat(
                savedState,
                "SCROLL_STATE",
                Parcelable::class.java,
                fragment.requireContext()
            )?.let { parcelable ->
                fragment.recyclerView()?.layoutManager?.onRestoreInstanceState(parcelable)
                // Removing the key keeps later emissions from reapplying the old scroll position.
                savedState.remove("SCROLL_STATE")
            }
        }
    }
}
