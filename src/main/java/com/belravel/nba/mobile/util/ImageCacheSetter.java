/*
 * An ImageCache callback that puts the retrieved bitmap into the view given at construction; that
 * view is held for as long as the setter lives.
 */
package com.belravel.nba.mobile.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belravel.common.android.util.ImageCache;

/** Shows a retrieved image in its view. */
public class ImageCacheSetter implements ImageCache.ImageCacheCallback {
    private final ImageView view;

    public ImageCacheSetter(ImageView view) {
        this.view = view;
    }

    @Override
    public void onImageRetreived(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
