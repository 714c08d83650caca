/*
 * Pairs content text with an isSelect flag; a new instance starts with null content and false.
 */
package com.syvaria.mvp.Com_Ver.Datas;

import java.io.Serializable;

public class ItemModel implements Serializable {
    public String content;
    public boolean isSelect;
}
