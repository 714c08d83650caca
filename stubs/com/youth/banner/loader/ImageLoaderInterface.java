/* Stand-in for the Banner library's ImageLoaderInterface (com.youth:banner 1.x, not available here): makes the view
 * for one page and shows an image in it. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
