/* Stand-in for OkGo's Callback (com.lzy.net:okgo 3.x, not available here): converts the HTTP response on the
 * network thread and receives the result and progress on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public interface Callback<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);
}
