package com.ixrevan.sns.internal.features.data.repository.navigation

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Server-driven navigation. The DTOs are Java classes; the converter finds their serializers
 * through their Companion.
 */
internal interface NavigationApi {

    /** The current state; full adds the params the first screen needs. */
    @GET("/resources/sdk/navigation/state")
    suspend fun getState(@Query("full") full: Boolean): ServerNavigationStateDto

    /**
     * Completes the current step and returns the next state. The server moves only when version
     * is its current version; otherwise it returns its current state unchanged.
     */
    @POST("/resources/sdk/navigation/move")
    suspend fun move(@Body request: ServerNavigationMoveRequest): ServerNavigationStateDto

    /** Goes back one step, under the same version rule as move. */
    @POST("/resources/sdk/navigation/back")
    suspend fun back(@Body request: ServerNavigationMoveRequest): ServerNavigationStateDto
}
