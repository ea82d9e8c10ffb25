/*
 * retreiveImage answers from a process-wide memory cache when it can. Otherwise it downloads on a
 * shared two-thread pool, decodes with the caller's options, caches the result and posts it to the
 * handler. The callback runs at most once, and never for an empty url, a non-200 answer, an
 * undecodable body or a read error.
 */
package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.LruCache;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images off the main thread, keeps the recent ones in memory, and hands each to its callback
 * on the given handler's thread.
 */
public final class ImageCache {
    /** Told the image once it is there. */
    public interface ImageCacheCallback {
        void onImageRetreived(Bitmap bitmap);
    }

    /** Told an image with the url it came from and the tag it was asked with. */
    public interface ImageCacheListener {
        void onImageRetreived(String url, Bitmap bitmap, Object tag);
    }

    /**
     * The default LruCache size counts entries, so up to 32 bitmaps are kept whatever their pixel
     * size; the least recently used one is dropped first.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(32);
    private static final ExecutorService DOWNLOADS = Executors.newFixedThreadPool(2);

    private ImageCache() {
    }

    public static void retreiveImage(Handler handler, String url, ImageCacheCallback callback, BitmapFactory.Options options) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            // Even a cache hit is posted, so the callback never runs inside this call.
            handler.post(() -> callback.onImageRetreived(cached));
            return;
        }
        DOWNLOADS.execute(() -> {
            Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET,
                    null, null, null, false, true, true);
            if (connection.code != 200) {
                return;
            }
            try (InputStream in = connection.stream) {
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                if (bitmap != null) {
                    // The cache is keyed by url only, so a later request with other decode options
                    // gets this same bitmap.
                    CACHE.put(url, bitmap);
                    handler.post(() -> callback.onImageRetreived(bitmap));
                }
            } catch (IOException e) {
                DLog.v("ImageCache", "could not read " + url);
            }
        });
    }
}
