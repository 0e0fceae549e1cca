/*
 * Static helpers for camera output. Two methods return fixed folders under external storage and
 * create them when absent. The rest choose a Size from a camera's supported list to suit a preview
 * view. findSizeByRatio keeps sizes with exactly the view's aspect ratio and falls back to
 * findClosestSize, which tries an exact match and then the nearest ratio.
 */
package app.media;

import android.os.Environment;
import android.util.Log;
import android.util.Size;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Camera2Util {

    private static final String TAG = "Camera2Util";

    /**
     * Returns the first size whose width equals four thirds of its height in integer math and is
     * at most 1080. Otherwise it returns the last size. For example, 1024x768 qualifies (768*4/3 =
     * 1024), while 1440x1080 has the right ratio but fails the width cap. An empty array throws on
     * the fallback index.
     */
    private Size pickPreviewSize(Size[] sizes) {
        for (int i = 0; i < sizes.length; i++) {
            Size size = sizes[i];

            if (size.getWidth() == size.getHeight() * 4 / 3 && size.getWidth() <= 1080) {
                return size;
            }
        }
        return sizes[sizes.length - 1];
    }


    public static void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static String getImageDirectory() {
        // Logged at error level so the resolved path shows even when lower log levels are
        // filtered.
        String picturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/leo301talk_video_img/";
        Log.e(TAG, "getCamera2ImagePath: picturePath = " + picturePath);

        File file = new File(picturePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return picturePath;
    }

    public static String getVideoDirectory() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/leo301talk_video/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /*
     * @params sizes：支持的分辨率
     * @params viewWidth：传入的预览View的宽度
     * @params viewHeight：传入的预览View的高度
     * */
    public static Size findClosestSize(Size[] sizes, int viewWidth, int viewHeight) {
        // The view's sides are swapped before any comparison, so a 1080-wide, 1920-high view is
        // matched against a 1920x1080 size.
        int tempWidth = viewWidth;
        viewWidth = viewHeight;
        viewHeight = tempWidth;

        for (Size size : sizes) {
            if (size.getWidth() == viewWidth && size.getHeight() == viewHeight) {
                return size;
            }
        }

        // No exact match: pick the size whose aspect ratio is nearest
        float ratio = (float) viewWidth / viewHeight;
        float minDiff = Float.MAX_VALUE;
        Size closestSize = null;
        for (Size size : sizes) {
            // Only a strictly smaller difference replaces the current pick, so ties keep the
            // earlier size. An empty array returns null.
            float diff = Math.abs(ratio - (float) size.getWidth() / size.getHeight());
            if (diff < minDiff) {
                closestSize = size;
                minDiff = diff;
            }
        }
        return closestSize;

    }

    /**
     * The parameters come height first, then width. targetWidth is the minimum width wanted among
     * sizes of the matching ratio.
     */
    public static Size findSizeByRatio(Size[] sizes, int viewHeight, int viewWidth, int targetWidth) {

        // Ratios are compared by exact float equality. For example, height 1080 and width 1920
        // give 0.5625, which a 1280x720 size also gives (720/1280), so that size is kept.
        float ratio = viewHeight / (float) viewWidth;
        List<Size> ratioSizes = new ArrayList<>();
        for (int i = 0; i < sizes.length; i++) {
            Size size = sizes[i];
            if (ratio == size.getHeight() / (float) size.getWidth()) {
                ratioSizes.add(size);
            }
        }
        if (ratioSizes.size() != 0) {
            Size size = null;
            // Scans from the end, so among same-ratio sizes at least targetWidth wide, the one
            // latest in input order wins.
            for (int i = ratioSizes.size() - 1; i >= 0; i--) {
                if (ratioSizes.get(i).getWidth() >= targetWidth) {
                    size = ratioSizes.get(i);
                    break;
                }
            }

            if (size == null) {
                size = ratioSizes.get(ratioSizes.size() - 1);// fall back to the last size with the same ratio
            }
            return size;
        } else {
            // findClosestSize receives (viewHeight, viewWidth) and swaps them back, so it ends up
            // comparing size width against this view's width and size height against its height.
            return findClosestSize(sizes, viewHeight, viewWidth);
        }

    }

    /**
     * Keeps sizes strictly larger than the view on both sides and returns the one with the
     * smallest area. When the view is portrait, its sides are swapped for the test: a 1080x1920
     * view needs width over 1920 and height over 1080. If no size is larger, the first size is
     * returned.
     */
    private Size findSmallestLargerSize(Size[] sizes, int viewWidth, int viewHeight) {
        List<Size> largerSizes = new ArrayList<>();

        for (int i = 0; i < sizes.length; i++) {
            if (viewWidth > viewHeight) {
                if (sizes[i].getWidth() > viewWidth && sizes[i].getHeight() > viewHeight) {
                    largerSizes.add(sizes[i]);
                }
            } else if (sizes[i].getWidth() > viewHeight && sizes[i].getHeight() > viewWidth) {
                largerSizes.add(sizes[i]);
            }
        }

        if (largerSizes.size() > 0) {
            return Collections.min(largerSizes, new Comparator<Size>() {
                @Override
                public int compare(Size o1, Size o2) {
                    // The int area difference is reduced to its sign, so the comparator returns
                    // -1, 0 or 1.
                    return Long.signum((o1.getWidth() * o1.getHeight()) - (o2.getWidth() * o2.getHeight()));
                }
            });
        } else {
            return sizes[0];
        }
    }
}
