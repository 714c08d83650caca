/* Stand-in for the Weibo SDK (not available here): the Weibo app's answer to a share (older API). */
package com.sina.weibo.sdk.api.share;

public abstract class BaseResponse {
    public int errCode;
    public String errMsg;
}
