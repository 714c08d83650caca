/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.syvaria.mvp.Per_Ver.Datas;

public class EmojiDatas {
}
