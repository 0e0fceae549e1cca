/*
 * Loads an image file, shrinks it so its width fits the screen width of the given activity, and
 * applies the EXIF orientation that was read first. The public method decodes the file and picks a
 * ratio, then hands the resize to the private matrix-based helper. It returns null when the path
 * is null, the file is missing, decoding fails or any exception is thrown.
 */
package app.file;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import java.io.File;

import media.audio.ExifUtils;

public class BitmapDecoder {

    private static Logger log = Logger.getLogger(BitmapDecoder.class);

    /**
     * fetch image by image path
     */
    public static Bitmap decodeScaledBitmap(String path, Context ctx) {
        if (path == null || !new File(path).exists())
            return null;
        try {
            int orientation = ExifUtils.readOrientation(path);

            Bitmap original = BitmapFactory.decodeFile(path);
            if (original == null)
                return null;

            // The context must be an Activity; any other context fails the cast below, the
            // exception is logged and null is returned.
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) ctx).getWindowManager().getDefaultDisplay()
                    .getMetrics(metrics);
            // Scaling only shrinks: a 2160 by 3840 image on a 1080-pixel-wide screen gives ratio 2
            // and becomes 1080 by 1920, while narrower images are rotated at full size.
            float ratio = (float) original.getWidth() / (float) metrics.widthPixels;
            if (ratio > 1) {
                Bitmap scaled = scaleBitmap(original,
                        (int) (original.getWidth() / ratio),
                        (int) (original.getHeight() / ratio));
                // The full-size bitmap is released once the scaled copy exists, so only the scaled
                // bitmap may be used after this point.
                original.recycle();
                return ExifUtils.rotateBitmap(orientation, scaled);
            } else
                return ExifUtils.rotateBitmap(orientation,
                        original);
        } catch (Exception e) {
            log.error(e.getMessage());
        }
        return null;
    }

    private static Bitmap scaleBitmap(Bitmap original, int width, int height) {

        if (original == null)
            return null;
        try {
            final int ow = original.getWidth();
            final int oh = original.getHeight();
            // Each axis gets its own factor, and the caller's dimensions are truncated to int, so
            // the two factors can differ slightly from the caller's ratio.
            float sx = ((float) width) / ow;
            float sy = ((float) height) / oh;
            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);

            // Passing true asks for filtered resampling when the matrix resizes the pixels.
            return Bitmap.createBitmap(original, 0, 0, ow, oh, matrix, true);

        } catch (Exception e) {
            log.error(e.getMessage());
        }
        return null;
    }

}
