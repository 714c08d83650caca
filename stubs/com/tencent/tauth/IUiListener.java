/* Stand-in for the QQ open SDK (not available here): receives the answer of a QQ login, share or request. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
