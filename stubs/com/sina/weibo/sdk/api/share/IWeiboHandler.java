/* Stand-in for the Weibo SDK (not available here): handles the Weibo app's answers (older API). */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
