/* Stand-in for the Weibo SDK (not available here): receives the answer of a share to Weibo. */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
