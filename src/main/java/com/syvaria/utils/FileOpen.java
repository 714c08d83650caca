package com.syvaria.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class FileOpen {
    public static  void openFile(Context mContext,File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri;
        // Above M means API 24 and up; the read grant lets the receiving app open the content URI.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            apkUri = FileProvider.getUriForFile(mContext, "com.syvaria.android.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(file);
        }
        // Needed because mContext may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(apkUri, getMimeTypeFromFile(file));
        mContext.startActivity(intent);
    }

    private static String getMimeTypeFromFile(File file) {
        String mimeType = "*/*";
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex > 0) {
            String end= fileName.substring(dotIndex, fileName.length()).toLowerCase(Locale.getDefault());

            HashMap<String, String> map = MyMimeMap.getMimeMap();
            if (!TextUtils.isEmpty(end) && map.keySet().contains(end)) {
                mimeType = map.get(end);
            }
        }
        return mimeType;
    }
}
