/*
 * Holds a success flag, a message text and two photo-related strings, each returned exactly as set
 * with no checks.
 */
package com.syvaria.mvp.Per_Ver.Datas;

public class ResumeUpLoadPhotoDatas {

    private String perPhotoPath;
    private String photo;
    private String msg;

    /**
     * Reached only through isStatus and setStatus, so the bean property is status while the field
     * is success; an unset instance reads as false.
     */
    private boolean success;

    public boolean isStatus() {
        return success;
    }

    public void setStatus(boolean status) {
        this.success = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public String getPerPhotoPath() {
        return perPhotoPath;
    }

    public void setPerPhotoPath(String perPhotoPath) {
        this.perPhotoPath = perPhotoPath;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
