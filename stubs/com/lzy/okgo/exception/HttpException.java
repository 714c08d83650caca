/* Stand-in for OkGo's HttpException (com.lzy.net:okgo 3.x, not available here): the server answered 404 or 5xx. */
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    public HttpException(okhttp3.Response response) {
        super("HTTP " + response.code() + " " + response.message());
    }
}
