/* Stand-in for OkGo's Response (com.lzy.net:okgo 3.x, not available here): the converted body of a request, or the
 * exception it failed with, plus the HTTP headers when the server answered. */
package com.lzy.okgo.model;

import okhttp3.Headers;

public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(null, exception, rawResponse);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public Headers headers() {
        return rawResponse == null ? null : rawResponse.headers();
    }
}
