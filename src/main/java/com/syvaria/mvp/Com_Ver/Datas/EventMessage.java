/*
 * Pairs a name with a url string as public fields that the constructor sets together.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class EventMessage {
    public String name;
    public String url;

    public EventMessage(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
