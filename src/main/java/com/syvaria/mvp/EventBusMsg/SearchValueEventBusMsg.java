/*
 * Message with a tag, text and position; the constructor never sets mlist, so it stays null unless
 * assigned directly.
 */
package com.syvaria.mvp.EventBusMsg;

import java.util.List;

public class SearchValueEventBusMsg {
    public String text;
    public String tag;
    public List<String> mlist;
    public int mPosition;

    public SearchValueEventBusMsg(String tag, String text, int mPosition) {
        this.tag = tag;
        this.text = text;
        this.mPosition = mPosition;
    }
}
