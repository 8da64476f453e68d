/*
 * Declares the Retrofit endpoints for an applicant's uploaded files: fetching one by numeric id,
 * deleting it, and multipart uploads, with upload and delete also offered under applicantAction.
 * Calls typed Response<...> return the HTTP status instead of throwing on errors. The delete calls
 * return Unit and throw on a failed status.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.common.remote.ActionResourceUploadResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.ResourceUploadResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ApplicantResourcesApi {

    /**
     * preview=false is fixed in the URL. The raw ResponseBody comes back unread, so the caller
     * must close it once read.
     */
    @GET("/resources/sdk/applicant/resources/{imageId}?preview=false")
    suspend fun getResource(
        @Path("imageId") imageId: Int
    ): Response<ResponseBody>

    @DELETE("/resources/sdk/applicant/resources/{imageId}")
    suspend fun deleteResource(
        @Path("imageId") imageId: Int
    )

    /**
     * The image part brings its own name and headers from MultipartBody.Part, while meta is added
     * as a part named metadata. The header map applies to this request only.
     */
    @Multipart
    @POST("/resources/sdk/applicant/resources")
    suspend fun uploadResource(
        @Part image: MultipartBody.Part,
        @Part("metadata") meta: RequestBody,
        @HeaderMap headers: Map<String, String>,
        @Query("idDocSetType") idDocSetType: String,
    ): Response<ResourceUploadResponse>

    @Multipart
    @POST("/resources/sdk/applicantAction/resources")
    suspend fun uploadActionResource(
        @Part image: MultipartBody.Part,
        @Part("metadata") meta: RequestBody,
        @HeaderMap headers: Map<String, String>,
        @Query("idDocSetType") idDocSetType: String,
    ): Response<ActionResourceUploadResponse>

    @DELETE("/resources/sdk/applicantAction/resources/{resourceId}")
    suspend fun deleteActionResource(
        @Path("resourceId") imageId: Int
    )

}
