/*
 * Backs the selfie picker screen. It owns the camera helper, state holder and permission
 * controller that the fragment reads through lambdas, and it emits a single empty ViewState.
 * Intents become either a TakePictureEvent for the fragment or a finish carrying a DocumentRecord.
 * In both finishing paths the record's side is read from the camera helper's saved state under
 * "CONTROLLER_CURRENT_SIDE", and it is null when nothing is stored there.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie

import androidx.lifecycle.SavedStateHandle

import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.core.presentation.base.ViewModelOptions
import com.ixrevan.sns.internal.core.analytics.AnalyticsHolder
import com.ixrevan.sns.internal.core.analytics.GlobalStatePayload
import com.ixrevan.sns.internal.core.presentation.android.PermissionController
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.camera.CameraHelper
import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.log.logTag

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class SelfieDocumentPickerViewModel(
    savedStateHandle: SavedStateHandle,
    val idDocSetType: DocumentType,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    flowName: String?,
    val isCameraEnabled: Boolean
) : BaseViewModel2(
    commonRepository = commonRepository,
    dynamicRepository = dynamicRepository,
    options = ViewModelOptions()
) {

    /**
     * Built around the same SavedStateHandle that holds the current side read in
     * buildViewStateFlow and intent.
     */
    val cameraHelper: CameraHelper =
        CameraHelper(this, savedStateHandle, "Selfie", dynamicRepository, idDocSetType, null, flowName)

    /**
     * Receives this before construction finishes; androidUtils is declared below and is still null
     * while SelfieStateHolder is being created.
     */
    @Suppress("LeakingThis")
    val cameraState = SelfieStateHolder(this)

    val androidUtils = PermissionController(savedStateHandle)

    /**
     * Each call logs the stored side, possibly null, and writes the document type into the global
     * analytics state as a side effect. The returned flow emits once.
     */
    override fun buildViewStateFlow(applicantData: ApplicantData): Flow<ViewState> {
        SnsLog.logger.i(
            logTag(),
            "Camera is started. Side - ${cameraHelper.savedStateHandle.get<IdentitySide>("CONTROLLER_CURRENT_SIDE")}",
            null
        )
        AnalyticsHolder.globalState.put(GlobalStatePayload.IdDocType, idDocSetType.value)
        return flowOf(ViewState())
    }

    override fun intent(intent: ViewIntent) {
        when (intent) {
            is ShootPictureIntent -> {
                SnsLog.local.logger.d("DocCapture", "On take picture is clicked", null)
                fireEvent(TakePictureEvent())
            }
            is PictureTakenIntent -> {
                SnsLog.logger.i(logTag(), "Picture is taken", null)
                // Progress is turned on before finishing with the new record.
                showProgress(true)
                val file = intent.file
                // The captured file serves as both file and source file.
                finish(
                    data = DocumentRecord(
                        file = file, 
                        sourceFile = file,
                        side = cameraHelper.savedStateHandle.get<IdentitySide>("CONTROLLER_CURRENT_SIDE")
                    )
                )
            }
            is GalleryResultEvent -> {
                // copy keeps the record's file fields but always replaces its side, even with null
                // when no side is stored.
                finish(
                    data = intent.result.copy(
                        side = cameraHelper.savedStateHandle.get<IdentitySide>("CONTROLLER_CURRENT_SIDE")
                    )
                )
            }
            else -> Unit
        }
    }
}
