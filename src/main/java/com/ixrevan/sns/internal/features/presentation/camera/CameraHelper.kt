package com.ixrevan.sns.internal.features.presentation.camera

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.internal.core.presentation.helper.camera.BriefDetails
import com.ixrevan.sns.internal.core.presentation.helper.camera.CameraState
import com.ixrevan.sns.internal.core.presentation.helper.camera.Intro
import com.ixrevan.sns.internal.core.presentation.intro.IntroScene
import com.ixrevan.sns.internal.core.presentation.intro.IntroStepInfo
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.main.SNSAppViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The helper texts of the camera screen [source] for [documentType]: the config's instructions for
 * the document set ([Intro]) where it has them, else the step's title with the scene's brief and
 * details from the strings ([BriefDetails]). The side being taken ([side], null for a one-sided
 * document) is kept in saved state under "CONTROLLER_CURRENT_SIDE", where the screens read it.
 */
internal class CameraHelper(
    private val viewModel: BaseViewModel2,
    val savedStateHandle: SavedStateHandle,
    private val source: String,
    private val dynamicRepository: DynamicRepository,
    private val documentType: DocumentType,
    side: IdentitySide?,
    val flowName: String?,
) {
    init {
        if (side != null) savedStateHandle[CURRENT_SIDE] = side
    }

    private val scene: IntroScene
        get() = when {
            documentType.isSelfie() -> IntroScene.PHOTOSELFIE
            savedStateHandle.get<IdentitySide>(CURRENT_SIDE) == IdentitySide.Back -> IntroScene.SCAN_BACKSIDE
            else -> IntroScene.SCAN_FRONTSIDE
        }

    val states: Flow<CameraState?> = viewModel.dataFlow.map { data ->
        val type = documentType.value
        val text = { key: String -> data.strings?.localized(key) }
        val title = text("sns_step_${type}_title")
        val info = IntroStepInfo(type, scene.sceneName, source, title)
        @Suppress("UNCHECKED_CAST")
        val intro = data.config?.instructions?.get(type)?.let { with(SNSAppViewModel) { it.plain() } } as Map<String, Any?>?
        intro?.let { Intro(info, it) }
            ?: BriefDetails(title.orEmpty(), text("sns_step_${type}_${scene.sceneName}_brief").orEmpty(), text("sns_step_${type}_${scene.sceneName}_details").orEmpty(), info)
    }

    companion object {
        const val CURRENT_SIDE = "CONTROLLER_CURRENT_SIDE"
    }
}
