package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The gallery variant of the selfie picker: the selfie the user picks goes back to the screen that
 * asked for it as a DocumentRecord (under RESULT_DATA) whose side is read from saved state under
 * "CONTROLLER_CURRENT_SIDE"; nothing picked gives RESULT_CANCELED.
 */
internal class SelfieGalleryViewModel(
    private val savedStateHandle: SavedStateHandle,
    val idDocSetType: DocumentType,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val countryCode: String?,
    val isGalleryAvailable: Boolean,
) : BaseViewModel2(commonRepository, dynamicRepository) {

    override val documentType: String get() = idDocSetType.value

    override fun buildViewStateFlow(data: ApplicantData): Flow<ViewState> = flowOf(ViewState())

    override fun intent(intent: ViewIntent) {
        when (intent) {
            is GalleryResultEvent -> {
                SnsLog.d("SelfieGallery", "picked ${intent.result.file} (country $countryCode)")
                val record = intent.result.copy(side = savedStateHandle.get<IdentitySide>("CONTROLLER_CURRENT_SIDE"))
                finishWithResult(Activity.RESULT_OK, bundleOf(BaseFragment.RESULT_DATA to record))
            }
        }
    }

    /** The gallery closed with nothing picked. */
    fun onNothingPicked() = finishWithResult(Activity.RESULT_CANCELED)
}
