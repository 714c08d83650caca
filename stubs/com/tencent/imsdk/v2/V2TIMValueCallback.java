/* Stand-in for the Tencent IM SDK v2 (not available here; see V2TIMStandInServer): a call's result with a value. */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
