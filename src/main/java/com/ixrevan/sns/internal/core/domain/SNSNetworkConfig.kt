package com.ixrevan.sns.internal.core.domain

import okhttp3.OkHttpClient

/** The HTTP client, with the session's headers, that the SDK's uploads outside the API go through. */
class SNSNetworkConfig(val client: OkHttpClient)
