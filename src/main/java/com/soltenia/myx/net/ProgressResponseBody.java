/*
 * Wraps an OkHttp response body so that every read reports the running byte count and the body's
 * declared length to a listener. The content type and length come straight from the wrapped body,
 * while source lazily builds one buffered, counting source over it.
 */
package com.soltenia.myx.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * A response body that reports to its listener how much of it has been read.
 */
public class ProgressResponseBody extends ResponseBody {

    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength);
    }

    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and reused, so all readers share one count instead of each starting again at
        // zero.
        if (source == null) {
            source = Okio.buffer(counting(body.source()));
        }
        return source;
    }

    private Source counting(Source from) {
        return new ForwardingSource(from) {
            long total;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // A read of -1 marks the end of the stream and is not added to total.
                if (read != -1) {
                    total += read;
                }
                // The listener is also called on the final -1 read, so the last report repeats the
                // full total. contentLength may be -1 when the server sent no length. With reads
                // of 8192, 8192 and 1000 bytes, the listener sees 8192, 16384 and 17384, then
                // 17384 again.
                listener.onProgress(total, body.contentLength());
                return read;
            }
        };
    }
}
