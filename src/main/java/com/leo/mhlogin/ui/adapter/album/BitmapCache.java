package com.leo.mhlogin.ui.adapter.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Album thumbnails: decoded off the main thread from the thumbnail file, or a scaled-down copy of
 * the picture when there is none, and kept softly by picture path.
 */
public class BitmapCache {

    private static final int THUMB_SIZE = 256;

    private static BitmapCache instance;

    private final Map<String, SoftReference<Bitmap>> cache = new HashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ImageCallback {
        /** params[0] is the picture path. */
        void onImageLoaded(ImageView view, Bitmap bitmap, Object... params);
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public synchronized Bitmap getCacheBitmap(String thumbPath, String path) {
        SoftReference<Bitmap> ref = cache.get(TextUtils.isEmpty(path) ? thumbPath : path);
        return ref == null ? null : ref.get();
    }

    public void displayBitmap(final ImageView view, final String thumbPath, final String path, final ImageCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(thumbPath)) {
                    bitmap = BitmapFactory.decodeFile(thumbPath);
                }
                if (bitmap == null && !TextUtils.isEmpty(path)) {
                    bitmap = decodeScaled(path);
                }
                if (bitmap == null) {
                    return;
                }
                synchronized (BitmapCache.this) {
                    cache.put(TextUtils.isEmpty(path) ? thumbPath : path, new SoftReference<>(bitmap));
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onImageLoaded(view, result, path);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
