/*
 * Carries one name string in a public field that the constructor sets.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class InvatationSuccess {
    public String name;

    public InvatationSuccess(String name) {
        this.name = name;
    }
}
