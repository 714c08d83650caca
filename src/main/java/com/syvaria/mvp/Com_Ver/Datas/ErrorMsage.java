/*
 * Wraps one name string in a public field that the constructor sets.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public  class  ErrorMsage{
    public  String name;

    public ErrorMsage(String name) {
        this.name = name;
    }
}
