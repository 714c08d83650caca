/*
 * Wraps a single name string in a public field that the constructor fills.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class IsViewedMsage {
    public  String name;

    public IsViewedMsage(String name) {
        this.name = name;
    }
}
