/*
 * Adds a login token header to outgoing OkHttp requests whose URL contains a fixed path fragment.
 * The token is read fresh from the login store's current state on each request. All other
 * requests, and matching ones with no token, are passed on unchanged.
 */
package com.ixrevan.sns.internal.core.data.network.interceptor;

import com.ixrevan.sns.internal.features.data.repository.sumsubid.LoginData;
import com.ixrevan.sns.internal.features.data.repository.sumsubid.LoginStore;

import kotlin.text.StringsKt;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/* Adds the Sumsub ID token header to Sumsub ID SDK requests when a token is available. */
public final class TokenInterceptor implements Interceptor {

    /**
     * Its loginState value is cast to LoginData and read on every intercepted call.
     */
    public final LoginStore repository;

    public TokenInterceptor(LoginStore loginStore) {
        this.repository = loginStore;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // A builder copy is always made, so the request that proceeds is rebuilt even when no
        // header is added.
        Request.Builder newBuilder = chain.request().newBuilder();
        // The match is a case-sensitive substring test on the full URL string, query included.
        if (StringsKt.contains((CharSequence) chain.request().url().toString(), (CharSequence) "resources/snsId/sdk", false)) {
            String str = ((LoginData) this.repository.loginState.getValue()).token;
            if (str != null) {
                // addHeader appends rather than replaces, so a header already on the request is
                // kept alongside this one.
                newBuilder.addHeader("X-Sumsub-Id-Token", str);
            }
        }
        return chain.proceed(newBuilder.build());
    }
}
