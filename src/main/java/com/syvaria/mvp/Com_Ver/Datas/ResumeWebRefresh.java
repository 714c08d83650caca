/*
 * Carrier of a name and a url in public mutable fields.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class ResumeWebRefresh
{
    public String name;
    public String url;

    public ResumeWebRefresh(String name, String url)
    {
        this.name=name;
        this.url=url;

    }
    /**
     * Only name is set; url stays null.
     */
    public ResumeWebRefresh(String name)
    {
        this.name=name;

    }
}
