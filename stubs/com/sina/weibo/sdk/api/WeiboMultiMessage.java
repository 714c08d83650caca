/* Stand-in for the Weibo SDK (not available here): a message to share to Weibo. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
}
