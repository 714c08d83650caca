package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Notice read from the base64 JSON of a DNS TXT record: s 1 shows the page at url.
 */
public class Base64JsonDataPerson {

    private int s;
    private String url;

    public int getS() {
        return s;
    }

    public String getUrl() {
        return url;
    }
}
