/* Stand-in for the Tencent IM SDK v2 (not available here; see V2TIMStandInServer): the result of sendMessage. */
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
