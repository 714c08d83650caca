/*
 * Checked exception carrying a message and a public numeric code that starts at 0.
 */
package com.syvaria.until;

/**
 * 应用程序内部错误类型（业务逻辑或数据异常）
 */

public class JcnException extends Exception {
    public int mExCode = 0;

    public JcnException(String string) {
        super(string);
    }
}
