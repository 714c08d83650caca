package com.syvaria.until;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 按目标大小读取和缩放图片。FIT：整张图放进目标框（保持比例）；CROP：铺满目标框，多出的部分居中裁掉。
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        CROP, FIT
    }

    /**
     * 以不小于目标大小所需的最大采样率读取 uri 中的图片
     */
    public static Bitmap decodeStream(ContentResolver cr, Uri uri, int dstWidth, int dstHeight, ScalingLogic scalingLogic) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream input = cr.openInputStream(uri);
        BitmapFactory.decodeStream(input, null, options);
        input.close();
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, dstWidth, dstHeight, scalingLogic);
        input = cr.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        return bitmap;
    }

    /**
     * 缩放到目标大小；FIT 时结果可能比目标框小一边
     */
    public static Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        Rect srcRect = new Rect(0, 0, srcW, srcH);
        Rect dstRect;
        float srcAspect = (float) srcW / srcH;
        float dstAspect = (float) dstWidth / dstHeight;
        if (scalingLogic == ScalingLogic.CROP) {
            if (srcAspect > dstAspect) {
                int w = (int) (srcH * dstAspect);
                srcRect = new Rect((srcW - w) / 2, 0, (srcW + w) / 2, srcH);
            } else {
                int h = (int) (srcW / dstAspect);
                srcRect = new Rect(0, (srcH - h) / 2, srcW, (srcH + h) / 2);
            }
            dstRect = new Rect(0, 0, dstWidth, dstHeight);
        } else if (srcAspect > dstAspect) {
            dstRect = new Rect(0, 0, dstWidth, Math.max(1, (int) (dstWidth / srcAspect)));
        } else {
            dstRect = new Rect(0, 0, Math.max(1, (int) (dstHeight * srcAspect)), dstHeight);
        }
        Bitmap scaled = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        new Canvas(scaled).drawBitmap(src, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    private static int sampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (srcWidth <= 0 || srcHeight <= 0 || dstWidth <= 0 || dstHeight <= 0) {
            return 1;
        }
        float ratioW = (float) srcWidth / dstWidth;
        float ratioH = (float) srcHeight / dstHeight;
        float ratio = scalingLogic == ScalingLogic.FIT ? Math.max(ratioW, ratioH) : Math.min(ratioW, ratioH);
        int sample = 1;
        while (sample * 2 <= ratio) {
            sample *= 2;
        }
        return sample;
    }
}
