/* Stand-in for OkGo's Request (com.lzy.net:okgo 3.x, not available here): URL, headers, parameters and tag of one
 * request; execute() enqueues it on OkHttp. HTTP 404 and 5xx, and network failures, reach onError; any other
 * answer is converted by the callback and reaches onSuccess. Both run on the main thread. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Headers.Builder headers = new Headers.Builder();
    protected final Map<String, String> urlParams = new LinkedHashMap<>();
    private Object tag;

    public Request(String url) {
        this.url = url;
    }

    /** The OkHttp request without headers and tag: method, URL and body. */
    protected abstract okhttp3.Request.Builder newBuilder(Callback<T> callback);

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    /** As OkGo, a parameter whose key or value is null is skipped. */
    public R params(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
        return (R) this;
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                params(java.util.Objects.toString(entry.getKey(), null), java.util.Objects.toString(entry.getValue(), null));
            }
        }
        return (R) this;
    }

    public void execute(final Callback<T> callback) {
        Call call;
        try {
            okhttp3.Request.Builder builder = newBuilder(callback).headers(headers.build());
            if (tag != null) {
                builder.tag(tag);
            }
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        } catch (Exception e) {
            deliver(callback, Response.<T>error(e, null), false);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(callback, Response.<T>error(e, null), false);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    int code = response.code();
                    if (code == 404 || code >= 500) {
                        deliver(callback, Response.<T>error(new HttpException(response), response), false);
                    } else {
                        deliver(callback, Response.success(callback.convertResponse(response), response), true);
                    }
                } catch (Throwable e) {
                    if (!call.isCanceled()) {
                        deliver(callback, Response.<T>error(e, response), false);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
