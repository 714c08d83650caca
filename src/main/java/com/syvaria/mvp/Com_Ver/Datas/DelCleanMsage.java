/*
 * Carries a name and an int position id as public, mutable fields that the constructor sets.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class DelCleanMsage {
    public String name;
    public  int posid;

    public DelCleanMsage(String name, int posid) {
        this.name = name;
        this.posid = posid;
    }
}
