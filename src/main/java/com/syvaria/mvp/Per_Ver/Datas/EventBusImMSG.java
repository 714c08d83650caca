/*
 * Message carrying a tag and, with the two-argument constructor, a userid; the one-argument form
 * leaves userid null.
 */
package com.syvaria.mvp.Per_Ver.Datas;

public class EventBusImMSG {
     public  String tag;
    public  String userid;

    public EventBusImMSG(String tag) {
        this.tag = tag;
    }

    public EventBusImMSG(String tag,String userid) {
        this.tag = tag;
        this.userid = userid;
    }
}
