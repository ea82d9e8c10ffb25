/*
 * Gives a placeholder picture for a media type by choosing a bundled drawable and decoding it into
 * a fresh Bitmap on every call.
 */
package com.belravel.nba.mobile.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.afl.afl_port.android.R;
import com.belravel.common.android.model.MediaItem;

/** The generic picture of a media type, shown until the item's own image arrives. */
public final class MediaIconFactory {
    private MediaIconFactory() {
    }

    public static Bitmap getGenericBitmap(Context context, MediaItem.Type type) {
        // VIDEO and AUDIO have their own pictures. Every other type, null included, gets the
        // article picture.
        int picture = type == MediaItem.Type.VIDEO ? R.drawable.media_generic_video
                : type == MediaItem.Type.AUDIO ? R.drawable.media_generic_audio : R.drawable.media_generic_article;
        // A new bitmap is decoded on each call, so callers that show many rows should keep and
        // reuse the result.
        return BitmapFactory.decodeResource(context.getResources(), picture);
    }
}
