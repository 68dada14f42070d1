/*
 * Provides one shared OkHttp interceptor that rewrites each request body so that writes reach the
 * network in chunks no larger than CustomSocketFactory.SEND_WINDOW_SIZE_BYTES. The interceptor
 * wraps the original body and keeps its content type and length, but routes its bytes through a
 * forwarding sink that splits each write. PaymentActivity adds it as a network interceptor. The
 * static field can be swapped with setInterceptor, and clients built after that use the
 * replacement.
 */
package tordetec.com.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Creates new Interceptor for sending data in smaller chunks
 */
public class StreamingRequestInterceptor {
    private static Interceptor interceptor = new Interceptor () {
        @Override
        public Response intercept (Interceptor.Chain chain) throws IOException{
            Request request = chain.request();
            // Requests without a body, such as GET, are passed on unchanged because there is
            // nothing to split.
            if (request.body() == null) return chain.proceed(request);
            final RequestBody originalBody = request.body();
            RequestBody wrappedBody = new RequestBody() {
                @Override
                public MediaType contentType () {
                    return originalBody.contentType();
                }

                @Override
                public long contentLength () throws IOException {
                    // Delegating the length keeps the Content-Length header the same as the
                    // original body's.
                    return originalBody.contentLength();
                }

                @Override
                public void writeTo (final BufferedSink sink) throws IOException {
                    // Every write the original body makes lands in this buffered forwarding sink,
                    // so the chunking applies whatever write sizes the body itself uses.
                    BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
                        @Override
                        public void write (Buffer source, long byteCount) throws IOException {
                            long pos = 0;
                            while (pos < byteCount) {
                                // Each pass takes at most one window of bytes from the source. For
                                // example, with a window of 1024 bytes and a 2500-byte write, the
                                // pieces are 1024, 1024 and 452 bytes.
                                long toRead = Math.min(CustomSocketFactory.SEND_WINDOW_SIZE_BYTES, byteCount - pos);
                                sink.write(source.readByteArray(toRead));
                                pos += toRead;
                            }
                        }
                    });
                    originalBody.writeTo(bufferedSink);
                    // Flushes bytes still held in the Okio buffer down to the forwarding sink;
                    // without it, a final partial segment would not reach the real sink.
                    bufferedSink.emit();
                }
            };
            request = request.newBuilder()
                    .method(request.method(), wrappedBody)
                    .build();
            return chain.proceed(request);
        }
    };


    public static Interceptor getInterceptor () {
        return interceptor;
    }

    /**
     * Replaces the shared interceptor for all later getInterceptor callers; clients already built
     * keep the old one.
     */
    public static void setInterceptor (Interceptor interceptor) {
        StreamingRequestInterceptor.interceptor = interceptor;
    }
}
