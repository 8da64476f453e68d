package com.ixrevan.sns.internal.features.presentation.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrevan.sns.databinding.SnsBottomSheetListBinding
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings

/**
 * The base of the SDK's list sheets: a toolbar, a search field, the list and a button
 * ([binding] while the view lives), and the session's strings to label them with.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    var binding: SnsBottomSheetListBinding? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SnsBottomSheetListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The session's strings, reloaded; null before the SDK runs. */
    internal suspend fun loadLocalizedStrings(): LocalizedStrings? = SdkHolder.container?.dynamicRepository?.let { repository ->
        repository.refreshStrings()
        repository.dataKeeper.state.value.valueOrNull()
    }
}
