/*
 * Shared string keys for a fragment argument and a success flag.
 */
package com.syvaria.mvp.constant;

public class Contents {
    public static final String KEY_FRAGMENT = "key_fragment";
    public static final String SUCCESS = "success";
    public Contents() {

    }
}
