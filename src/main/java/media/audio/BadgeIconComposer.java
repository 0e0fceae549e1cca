/*
 * Recolors the bitmap passed to composeBadge into the shape of a drawable resource. The resource
 * is decoded and stretched to that bitmap's width and height, then drawn onto a new blank bitmap.
 * The passed bitmap is then painted over it with SRC_ATOP, so its colors appear only where the
 * resource has alpha. One process-wide instance holds the Context used to load resources.
 */
package media.audio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public class BadgeIconComposer {
    private static BadgeIconComposer instance = null;
    private Context context = null;
    private static final int maxSize = 300;
    private static final int minSize = 120;
    /**
     * Derived limits: 290 caps a landscape width or a portrait width, and 130 is the floor for a
     * landscape height.
     */
    private static final int maxWidth = maxSize - 10;
    private static final int minHeight = minSize + 10;

    private BadgeIconComposer(Context context) {
        this.context = context;
    }

    /**
     * Only the first call stores its Context; later calls return the same instance and ignore
     * their argument.
     */
    public static synchronized BadgeIconComposer getInstance(Context context) {
        if (instance == null) {
            instance = new BadgeIconComposer(context);
        }
        return instance;
    }

    /**
     * Each axis gets its own factor, so the aspect ratio can change: 100x50 scaled to 200x200 uses
     * factors 2 and 4. A negative target size returns null.
     */
    private Bitmap scaleBitmap(Bitmap origin, float width, float height) {
        if (origin == null || width < 0 || height < 0) {
            return null;
        }
        int originWidth = origin.getWidth();
        int originHeight = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(width / originWidth, height / originHeight);
        return Bitmap.createBitmap(origin, 0, 0, originWidth, originHeight, matrix, true);
    }

    /**
     * Worked cases: 400x200 (landscape) gives 290x200, 100x300 (portrait) gives 120x300, 80x80
     * gives 120x120 and 500x500 gives 300x300.
     */
    private void clampSize(Bitmap origin) {
        int originWidth = origin.getWidth();
        int originHeight = origin.getHeight();
        int checkWidth;
        int checkHeight;
         if (originWidth > originHeight) {
            // fixed width, height clamped between the limits
            checkWidth = maxWidth;
            checkHeight = originHeight < minHeight ? minHeight : originHeight;
            checkHeight = checkHeight > maxSize ? maxSize : checkHeight;
        } else if (originWidth < originHeight) {
            // width clamped between the limits, fixed height
            checkWidth = originWidth < minSize ? minSize : originWidth;
            checkWidth = checkWidth > maxWidth ? maxWidth : checkWidth;
            checkHeight = maxSize;
        } else {
            checkWidth = originWidth < minSize ? minSize : originWidth;
            checkHeight = originHeight < minSize ? minSize : originHeight;
            // Width and height are equal here, so checking the height alone covers both.
            if (checkHeight > maxSize) {
                checkWidth = maxSize;
                checkHeight = maxSize;
            }
        }
        // the scaled bitmap is not used
        scaleBitmap(origin, checkWidth, checkHeight);
    }

    public Bitmap composeBadge(Bitmap origin, int sourceId) {
        if (origin == null) {
            return null;
        }
        // decodeResource returns null when the id cannot be decoded as an image, and the method
        // then returns null.
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), sourceId);
        if (src == null) {
            return null;
        }
        clampSize(origin);
        // scale the resource bitmap to the size of origin
        Bitmap scaled = scaleBitmap(src, origin.getWidth(), origin.getHeight());
        if (scaled != null) {
            src = scaled;
        } else {
            scaled = scaleBitmap(origin, origin.getWidth(), origin.getHeight());
            if (scaled != null) {
                origin = scaled;
            }
        }
        // getConfig can return null for some bitmaps, so ARGB_8888 is used as the fallback format.
        Bitmap.Config config = src.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), config);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(src, 0, 0, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // The whole of origin is stretched into the full bounds of src before blending.
        canvas.drawBitmap(origin, new Rect(0,0,origin.getWidth(),origin.getHeight()), new Rect(0,0,src.getWidth(),src.getHeight()), paint);
        return out;
    }

}
