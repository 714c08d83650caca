/* Stand-in for the old WeChat SDK com.tencent.mm.sdk (not available here): a web page in a WeChat message. */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
