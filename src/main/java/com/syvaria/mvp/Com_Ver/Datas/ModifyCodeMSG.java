/*
 * Bundles three public strings set through either constructor; the two-argument form leaves stat
 * null.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class ModifyCodeMSG {
    public String name;
    public String type;
    public String stat;

    public ModifyCodeMSG(String type, String name, String stat) {
        this.name = name;
        this.type = type;
        this.stat = stat;
    }

    public ModifyCodeMSG(String type, String name) {
        this.name = name;
        this.type = type;
    }
}
