/* Stand-in for OkGo's GetRequest (com.lzy.net:okgo 3.x, not available here): a GET with the parameters in the query. */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder newBuilder(Callback<T> callback) {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> param : urlParams.entrySet()) {
            for (String value : param.getValue()) {
                httpUrl.addQueryParameter(param.getKey(), value);
            }
        }
        return new okhttp3.Request.Builder().url(httpUrl.build()).get();
    }
}
