/* Stand-in for the Tencent IM SDK v2 (not available here; see V2TIMStandInServer): an image message's
   content. The sender's copy keeps the path the app gave; once sent, the in-process cloud keeps that file as
   the message's one (original-size) image, whose URL points at it and whose download copies it. */
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;

    private final String path;
    private List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
    }

    /** Local file of the sender's copy; "" on the receiver's. */
    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    /** Keeps the sent file in the cloud as the original image; false when there is no file to send. */
    boolean upload() {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return false;
        }
        imageList = Collections.singletonList(new V2TIMImage(file));
        return true;
    }

    /** The receiver's copy: no local path, the same images. */
    V2TIMImageElem received() {
        V2TIMImageElem elem = new V2TIMImageElem("");
        elem.imageList = imageList;
        return elem;
    }

    public static class V2TIMImage {
        private final File file;
        private final String uuid = "img-" + V2TIMStandInServer.nextId();
        private final int width;
        private final int height;

        V2TIMImage(File file) {
            this.file = file;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            width = Math.max(options.outWidth, 0);
            height = Math.max(options.outHeight, 0);
        }

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return V2TIM_IMAGE_TYPE_ORIGIN;
        }

        public int getSize() {
            return (int) file.length();
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return Uri.fromFile(file).toString();
        }

        /** Copies the image to path, then answers on the main thread. */
        public void downloadImage(final String path, final V2TIMDownloadCallback callback) {
            V2TIMStandInServer.post(new Runnable() {
                @Override
                public void run() {
                    long total = file.length();
                    try {
                        InputStream in = new FileInputStream(file);
                        try {
                            OutputStream out = new FileOutputStream(path);
                            try {
                                byte[] buffer = new byte[8192];
                                long done = 0;
                                int n;
                                while ((n = in.read(buffer)) > 0) {
                                    out.write(buffer, 0, n);
                                    done += n;
                                    callback.onProgress(new V2ProgressInfo(done, total));
                                }
                            } finally {
                                out.close();
                            }
                        } finally {
                            in.close();
                        }
                    } catch (IOException e) {
                        callback.onError(V2TIMStandInServer.ERR_FILE, "download failed: " + e.getMessage());
                        return;
                    }
                    callback.onSuccess();
                }
            });
        }
    }
}
