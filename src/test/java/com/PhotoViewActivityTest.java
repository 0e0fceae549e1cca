package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.valvolor.xiaomo.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.media.AppConfig;

/** View a picture and zoom it with a double tap. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    private static float scaleOf(ImageView v) {
        float[] values = new float[9];
        v.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private static void tap(View v, long down) {
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    @Test
    public void showsPictureAndDoubleTapZooms() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra(AppConfig.savePicPathKey, file.getAbsolutePath());
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        ImageView photo = activity.findViewById(R.id.imageview2);
        photo.layout(0, 0, 400, 400);
        assertNotNull(photo.getDrawable());
        float fit = scaleOf(photo);
        assertEquals(2f, fit, 0.01f); // 200 wide picture fitted to 400

        tap(photo, 1000);
        tap(photo, 1200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fit * 3, scaleOf(photo), 0.01f);

        tap(photo, 3000);
        tap(photo, 3200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fit, scaleOf(photo), 0.01f);
    }
}
