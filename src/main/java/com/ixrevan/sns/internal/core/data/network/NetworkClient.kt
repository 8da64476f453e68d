package com.ixrevan.sns.internal.core.data.network

import com.ixrevan.sns.internal.core.data.network.interceptor.TokenInterceptor
import com.ixrevan.sns.internal.core.domain.SdkConfig
import com.ixrevan.sns.internal.features.data.repository.socket.SocketClient
import com.ixrevan.sns.internal.features.data.repository.sumsubid.LoginStore
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The SDK's HTTP and socket client. The base URL and the socket URL come from the SDK start;
 * both must end with "/". Every call carries the session token from [sdkConfig] in
 * X-Access-Token; Sumsub ID calls also carry the ID token (TokenInterceptor).
 */
class NetworkClient(
    baseUrl: String,
    val socketUrl: String,
    private val sdkConfig: SdkConfig,
    loginStore: LoginStore,
) {
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        serializersModule = SerializersModule { contextual(Any::class, AnyValueSerializer) }
    }

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            // The token is read per call, so a new session token applies at once.
            val token = sdkConfig.token
            val request = chain.request().newBuilder()
            if (token != null) request.header(TOKEN_HEADER, token)
            chain.proceed(request.build())
        }
        .addInterceptor(TokenInterceptor(loginStore))
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    /** Sockets go through the same client, so the upgrade request carries the same headers. */
    val socketClient: SocketClient by lazy { SocketClient(okHttpClient) }

    companion object {
        const val TOKEN_HEADER = "X-Access-Token"
    }
}
