package com.ixrevan.sns.internal.features.domain.esign

import com.ixrevan.sns.internal.features.data.model.esign.EsignProvideDataRequest
import com.ixrevan.sns.internal.features.data.model.esign.EsignResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import java.io.File

/** Moves e-sign files and data: downloads a document's PDF and sends the reviewed data. */
internal class UploadUseCase {

    /** Downloads the PDF of the applicant resource [fileId] into [downloadDir] as esign_<fileId>.pdf. */
    suspend operator fun invoke(repository: ApplicantRepository, fileId: Int, downloadDir: File): Result<File> =
        esignCall {
            val bytes = repository.retryLoad(fileId)
            downloadDir.mkdirs()
            File(downloadDir, "esign_$fileId.pdf").apply { writeBytes(bytes) }
        }

    /** Sends the reviewed applicant data; the server answers with the e-sign's next state. */
    @JvmName("provideData")
    suspend fun provideData(repository: ApplicantRepository, params: EsignProvideDataRequest): Result<EsignResponse> =
        esignCall { repository.esignState(params) }
}
