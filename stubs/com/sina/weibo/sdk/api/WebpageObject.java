/* Stand-in for the Weibo SDK (not available here): a web page in a Weibo message. */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
