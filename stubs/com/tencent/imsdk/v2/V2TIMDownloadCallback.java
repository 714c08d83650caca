/* Stand-in for the Tencent IM SDK v2 (not available here; see V2TIMStandInServer): the result of an image download. */
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback {
    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
