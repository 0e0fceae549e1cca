/*
 * Sets up the shared Universal Image Loader instance and hands out memoised DisplayImageOptions.
 * initImageLoader must run first, because getImageLoader returns the static loader that only
 * initImageLoader assigns. Two option factories build placeholder and caching settings and store
 * them in static maps keyed first by drawable resource and then by rounding value. clearCache
 * empties those maps along with the loader's memory and disk caches. Apart from getImageLoader,
 * each method logs and swallows exceptions, so failures appear as null results or a loader that
 * was never initialised.
 */
package app.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valvolor.xiaomo.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class ImageLoaderUtils {

    private static Logger log = Logger.getLogger(ImageLoaderUtils.class);

    /**
     * This sentinel rounding value selects options with no rounded displayer; any other negative
     * value is treated as radius 0.
     */
    public static final int ROUND_NONE = -10;
    private static ImageLoader imageLoader;
    /**
     * The outer key is the placeholder drawable and the inner key is the rounding value;
     * getRoundedOptions fills this map.
     */
    private static Map<Integer, Map<Integer, DisplayImageOptions>> optionsCache = new HashMap<>();
    /**
     * This map has the same two-level layout as optionsCache and is filled by getDisplayOptions.
     */
    private static Map<Integer, Map<Integer, DisplayImageOptions>> displayOptionsCache = new HashMap<>();
    private static ImageLoaderConfiguration configuration;

    /**
     * Clears the loader's bitmap caches and both memoised option maps; the null check skips the
     * bitmap caches when initImageLoader has not run.
     */
    public static void clearCache() {
        try {
            if (imageLoader != null) {
                imageLoader.clearMemoryCache();
                imageLoader.clearDiskCache();
            }
            if (optionsCache != null)
                optionsCache.clear();
            if (displayOptionsCache != null)
                displayOptionsCache.clear();
        } catch (Exception e) {
            log.error(e.toString());
        }
    }

    /**
     * Returns options that show the given drawable while loading, on failure and for an empty URI;
     * a non-positive drawable falls back to the default placeholder resource.
     */
    public static DisplayImageOptions getRoundedOptions(int rounded, int drawable) {
        if (drawable <= 0) {
            drawable = R.mipmap.zaixiantouxiang;
        }
        try {
            // A hit needs both keys to match, and the lookup uses the raw rounded argument before
            // any clamping.
            if (optionsCache.containsKey(drawable)) {
                Map<Integer, DisplayImageOptions> options = optionsCache.get(drawable);
                if (options.containsKey(rounded)) {
                    return options.get(rounded);
                }
            }
            DisplayImageOptions displayOptions;
            if (rounded == ROUND_NONE) {
                // In the plain variant images are cached in memory only, not on disk, and the view
                // is reset before each load.
                displayOptions = new DisplayImageOptions.Builder()
                        .showImageOnFail(drawable)
                        .showImageForEmptyUri(drawable)
                        .cacheInMemory(true)
                        .resetViewBeforeLoading(true)
                        .displayer(new SimpleBitmapDisplayer())
                        .build();
            } else {
                if (rounded < 0) {
                    rounded = 0;
                }
                // RGB_565 stores 2 bytes per pixel instead of 4, EXACTLY scales the decoded image
                // down to the target size, EXIF orientation is honoured, and
                // RoundedBitmapDisplayer clips corners to the given radius in pixels.
                displayOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(drawable)
                        .showImageForEmptyUri(drawable)
                        .showImageOnFail(drawable)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .resetViewBeforeLoading(false)
                        .displayer(new RoundedBitmapDisplayer(rounded))
                        .build();
            }
            // Stores a new inner map holding only this entry under the drawable key, in place of
            // any map that drawable already had.
            Map<Integer, DisplayImageOptions> options = new HashMap<>();
            options.put(rounded, displayOptions);
            optionsCache.put(drawable, options);
            return displayOptions;

        } catch (Exception e) {
            log.error(e.toString());
        }
        return null;
    }

    /**
     * Works like getRoundedOptions but sets no displayer. The rounded value only chooses between
     * two sets: a memory-only set that shows the drawable on failure, and a memory-plus-disk set
     * with no placeholder. The value is still part of the cache key.
     */
    public static DisplayImageOptions getDisplayOptions(int rounded, int drawable) {
        if (drawable <= 0) {
            // The fallback here is a different resource from the one getRoundedOptions uses.
            drawable = R.drawable.icon;
        }
        try {
            if (displayOptionsCache.containsKey(drawable)) {
                Map<Integer, DisplayImageOptions> options = displayOptionsCache.get(drawable);
                if (options.containsKey(rounded)) {
                    return options.get(rounded);
                }
            }
            DisplayImageOptions displayOptions;
            if (rounded == ROUND_NONE) {
                displayOptions = new DisplayImageOptions.Builder()
                        .showImageOnFail(drawable)
                        .cacheInMemory(true)
                        .build();
            } else {
                if (rounded < 0) {
                    rounded = 0;
                }
                displayOptions = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
            }
            Map<Integer, DisplayImageOptions> options = new HashMap<>();
            options.put(rounded, displayOptions);
            displayOptionsCache.put(drawable, options);
            return displayOptions;

        } catch (Exception e) {
            log.error(e.toString());
        }
        return null;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Must be called before getImageLoader is used; it builds the configuration from the screen
     * size and heap limit and initialises the library singleton.
     */
    public static void initImageLoader(Context ctx) {
        try {
            // Images are cached in an app-specific directory, with the standard cache directory as
            // the reserve.
            File cacheDir = StorageUtils.getOwnCacheDirectory(ctx,
                    ChatUtils.getDirName(19));
            // Reserve directory, which UnlimitedDiskCache uses when the primary cache directory is
            // unavailable.
            File reserveCacheDir = StorageUtils.getCacheDirectory(ctx);
            // The cast binds before the division, so the heap limit in bytes is cast to int and
            // then divided: a 256 MB heap gives a 32 MB memory cache.
            int maxMemory = (int) Runtime.getRuntime().maxMemory() / 8;
            final DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) ctx
                    .getSystemService(Context.WINDOW_SERVICE);
            // The screen size caps the dimensions of bitmaps kept in the memory cache and of
            // images written to the disk cache.
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // LIFO loads the most recently requested image first, the thread priority is two below
            // normal, and 1024 * 1024 * 1024 bytes is 1 GiB.
            configuration = new ImageLoaderConfiguration.Builder(ctx)
                    .memoryCacheExtraOptions(metrics.widthPixels,
                            metrics.heightPixels)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .memoryCache(new UsingFreqLimitedMemoryCache(maxMemory))
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .diskCacheExtraOptions(metrics.widthPixels,
                            metrics.heightPixels, null)
                    .diskCache(
                            new UnlimitedDiskCache(cacheDir, reserveCacheDir,
                                    new Md5FileNameGenerator()))
                    .diskCacheSize(1024 * 1024 * 1024)
                    .diskCacheFileCount(1000).build();
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(configuration);
        } catch (Exception e) {
            log.error(e.toString());
        }
    }

}
