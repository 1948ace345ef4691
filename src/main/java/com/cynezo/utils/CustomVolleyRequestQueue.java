/*
 * Lazily builds one image loader over a Volley request queue and keeps it in a static field. Every
 * caller of getInstance therefore shares the same queue and bitmap cache. Only the first caller's
 * context is used, and only for its application context; later contexts are ignored.
 */
package com.cynezo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/*
 * One Volley queue and image loader (with a small memory cache) for the whole app.
 */
public class CustomVolleyRequestQueue {

    private static CustomVolleyRequestQueue mInstance;
    private ImageLoader mImageLoader;

    private CustomVolleyRequestQueue(Context context) {
        mImageLoader = new ImageLoader(Volley.newRequestQueue(context.getApplicationContext()),
                new ImageLoader.ImageCache() {
                    // sizeOf is not overridden, so LruCache counts entries. At most 20 bitmaps are
                    // kept by URL, and the least recently used is dropped first.
                    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

                    @Override
                    public Bitmap getBitmap(String url) {
                        return cache.get(url);
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }
                });
    }

    /**
     * Synchronized so that two threads making the first call together cannot build two queues.
     */
    public static synchronized CustomVolleyRequestQueue getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CustomVolleyRequestQueue(context);
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
