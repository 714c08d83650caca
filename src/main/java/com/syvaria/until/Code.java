package com.syvaria.until;

/**
 * 验证码；ActResumeSendOut 的验证码图片由服务器生成（DownloadImageTask），这里只有类型。
 */
public class Code {
}
