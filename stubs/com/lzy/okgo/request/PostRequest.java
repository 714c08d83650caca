/* Stand-in for OkGo's PostRequest (com.lzy.net:okgo 3.x, not available here): a POST carrying the BodyRequest body. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }
}
