/*
 * Each factory returns a Picasso transformation that reads the view's current size when Picasso
 * applies it, so the view should be laid out by then; while its size is 0 the bitmap passes
 * through unchanged.
 */
package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformations sized to an image view.
 */
public final class ImageTransforms {
    private ImageTransforms() {
    }

    /** Scales the image to the view's width, keeping its aspect ratio. */
    public static Transformation fullWidth(final ImageView view) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                int width = view.getWidth();
                if (width <= 0 || width == source.getWidth()) {
                    return source;
                }
                // The height keeps the aspect ratio: an 800×600 source in a 400-wide view gives
                // round(600 × 400 / 800) = 300.
                int height = Math.round(source.getHeight() * (float) width / source.getWidth());
                Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
                // When a new bitmap is returned, Picasso requires the source to be recycled here.
                source.recycle();
                return scaled;
            }

            @Override
            public String key() {
                // The size is part of the key, so Picasso caches the result for each view size
                // separately.
                return "fullWidth" + view.getWidth();
            }
        };
    }

    /** Keeps the top of the image, as high as the view. */
    public static Transformation topCrop(final ImageView view) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                int height = view.getHeight();
                if (height <= 0 || height >= source.getHeight()) {
                    return source;
                }
                // With a 200-high view, a 500-high source keeps its top 200 rows at full width.
                Bitmap cropped = Bitmap.createBitmap(source, 0, 0, source.getWidth(), height);
                source.recycle();
                return cropped;
            }

            @Override
            public String key() {
                return "topCrop" + view.getHeight();
            }
        };
    }
}
