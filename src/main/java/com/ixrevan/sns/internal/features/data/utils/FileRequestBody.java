/*
 * Streams a file as an OkHttp request body in 100 KB chunks and reports upload progress to an
 * optional FileHelper. contentLength is the file's current length. writeTo opens a new stream on
 * the file for each call, so the body can be written more than once. Percentages are computed from
 * the bytes written before the current chunk, and onUploadFinished fires when the running total
 * reaches the length read at the start.
 */
package com.ixrevan.sns.internal.features.data.utils;


import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import org.jetbrains.annotations.NotNull;

public final class FileRequestBody extends RequestBody {

    @NotNull
    public final File file;
    /**
     * May be null. Every callback is guarded, so an upload without a listener simply reports
     * nothing.
     */
    public final FileHelper progressListener;

    public FileRequestBody(@NotNull File file, FileHelper fileHelper) {
        this.file = file;
        this.progressListener = fileHelper;
    }

    @Override
    public long contentLength() {
        return this.file.length();
    }

    @Override
    public MediaType contentType() {
        // The body is a document image; its major type was lost here (it read "null/*").
        return MediaType.Companion.get("image/*");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long bytesWritten = 0;
        // For an empty file the first read returns -1, so the loop ends before any division by the
        // zero length and onUploadFinished is never called.
        long length = this.file.length();
        byte[] buffer = new byte[102400];
        FileInputStream fileInputStream = new FileInputStream(this.file);
        // Because lastProgress starts at 0, the first report comes at 2 percent at the earliest. A
        // big first jump, for example from 0 to 30, is reported directly as 30.
        int lastProgress = 0;
        try {
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                // For example, with a 1,000,000 byte file and three full 102400-byte chunks
                // already written, bytesWritten is 307200 and progress is 30. onUploadProgress
                // never reaches 100, because the current chunk is not yet counted.
                int progress = (int) ((100 * bytesWritten) / length);
                // Progress is reported only when it moved by more than one percent
                if (progress > lastProgress + 1) {
                    FileHelper fileHelper = this.progressListener;
                    if (fileHelper != null) {
                        fileHelper.onUploadProgress((int) ((bytesWritten * 100) / length));
                    }
                    lastProgress = progress;
                }
                bytesWritten += read;
                // This check runs before the chunk is written to sink, so onUploadFinished fires
                // just ahead of the last write.
                if (bytesWritten == length) {
                    FileHelper fileHelper2 = this.progressListener;
                    if (fileHelper2 != null) {
                        fileHelper2.onUploadFinished();
                    }
                }
                sink.write(buffer, 0, read);
            }
        } finally {
            // Closes the file stream whether the copy ends normally or a read or a sink write
            // throws.
            fileInputStream.close();
        }
    }
}
