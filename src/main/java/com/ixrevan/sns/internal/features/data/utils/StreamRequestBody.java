/*
 * Wraps an InputStream as an OkHttp request body of unknown length with a media type chosen by the
 * caller. isOneShot returns true because a stream can be read only once, so OkHttp will not try to
 * resend the body. writeTo copies the whole stream into the sink and then closes it.
 */
package com.ixrevan.sns.internal.features.data.utils;

import java.io.IOException;
import java.io.InputStream;

import kotlin.io.CloseableKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.jetbrains.annotations.NotNull;

public final class StreamRequestBody extends RequestBody {

    @NotNull
    public final MediaType contentType;

    @NotNull
    public final InputStream stream;

    public StreamRequestBody(@NotNull MediaType mediaType, @NotNull InputStream inputStream) {
        super();
        this.contentType = mediaType;
        this.stream = inputStream;
    }

    @Override
    public long contentLength() throws IOException {
        // The full length of the stream is not known in advance, so it is reported as unknown.
        return -1L;
    }

    @Override
    @NotNull
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public boolean isOneShot() {
        return true;
    }

    @Override
    public void writeTo(@NotNull BufferedSink sink) throws IOException {
        // writeAll reads until the source is exhausted. closeFinally then closes the source on
        // both paths. When the copy fails, a failure while closing is attached to the original
        // throwable as suppressed rather than replacing it.
        Source source = Okio.source(this.stream);
        try {
            sink.writeAll(source);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(source, th);
            }
        }
        CloseableKt.closeFinally(source, null);
    }
}
