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
 * 按目标大小读取和缩放图片。FIT：整张图放进目标框（保持比例）。
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        FIT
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
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, dstWidth, dstHeight);
        input = cr.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        return bitmap;
    }

    /**
     * 缩放到目标大小；结果可能比目标框小一边
     */
    public static Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        Rect srcRect = new Rect(0, 0, srcW, srcH);
        Rect dstRect;
        float srcAspect = (float) srcW / srcH;
        float dstAspect = (float) dstWidth / dstHeight;
        if (srcAspect > dstAspect) {
            dstRect = new Rect(0, 0, dstWidth, Math.max(1, (int) (dstWidth / srcAspect)));
        } else {
            dstRect = new Rect(0, 0, Math.max(1, (int) (dstHeight * srcAspect)), dstHeight);
        }
        Bitmap scaled = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        new Canvas(scaled).drawBitmap(src, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    private static int sampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        if (srcWidth <= 0 || srcHeight <= 0 || dstWidth <= 0 || dstHeight <= 0) {
            return 1;
        }
        float ratio = Math.max((float) srcWidth / dstWidth, (float) srcHeight / dstHeight);
        int sample = 1;
        while (sample * 2 <= ratio) {
            sample *= 2;
        }
        return sample;
    }
}
