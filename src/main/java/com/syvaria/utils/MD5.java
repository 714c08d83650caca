package com.syvaria.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要：UTF-8 字节的 32 位小写十六进制串。
 * 企业登录密码为 getMd5Value(getMd5Value(明文) + jcnid)。
 */
public class MD5 {

    public static String getMd5Value(String sSecret) {
        try {
            MessageDigest bmd5 = MessageDigest.getInstance("MD5");
            byte[] digest = bmd5.digest(sSecret.getBytes("UTF-8"));
            StringBuilder buf = new StringBuilder();
            for (byte b : digest) {
                int i = b & 0xff;
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
