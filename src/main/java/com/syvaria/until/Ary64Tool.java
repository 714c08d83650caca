package com.syvaria.until;

/**
 * 整数转 62 进制字符串（0-9a-zA-Z），用于生成照片名
 */
public class Ary64Tool {

    private static final char[] DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public static String encode62(int number) {
        long n = number;
        boolean negative = n < 0;
        if (negative) {
            n = -n;
        }
        StringBuilder sb = new StringBuilder();
        do {
            sb.append(DIGITS[(int) (n % 62)]);
            n /= 62;
        } while (n > 0);
        if (negative) {
            sb.append('-');
        }
        return sb.reverse().toString();
    }
}
