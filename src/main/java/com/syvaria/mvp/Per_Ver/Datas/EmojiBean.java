package com.syvaria.mvp.Per_Ver.Datas;

import android.graphics.Bitmap;

/**
 * One emoji of the chat screen: its name and bitmap.
 */
public class EmojiBean {

    private Bitmap bitmap;
    private String name;
    private int cate_id;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }
}
