package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.valvolor.mhbase.PictureBean;
import com.valvolor.mhbase.PictureSelectActivity;
import com.valvolor.xiaomo.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Pick a picture from the album (or camera), with and without crop. */
@RunWith(RobolectricTestRunner.class)
public class PictureSelectorTest {

    private PictureSelectActivity startPicker(boolean crop) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (crop) {
            PictureSelector.ofActivity(host, 21).startPicker(true, 800, 480, 5, 3);
        } else {
            PictureSelector.ofActivity(host, 21).open();
        }
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PictureSelectActivity.class, started).setup().get();
    }

    private PictureBean pickFromAlbum(boolean crop) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureSelectActivity picker = startPicker(crop);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_album).performClick();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getParcelableExtra(PictureSelector.RESULT_KEY);
    }

    @Test
    public void albumPickWithoutCropReturnsFileUri() throws Exception {
        PictureBean picture = pickFromAlbum(false);
        assertFalse(picture.isCropped());
        File file = new File(picture.getUri().toString().substring(7));
        assertTrue(file.length() > 0);
        assertEquals(1000, BitmapFactory.decodeFile(file.getPath()).getWidth());
    }

    @Test
    public void albumPickWithCropScalesToCropSize() throws Exception {
        PictureBean picture = pickFromAlbum(true);
        assertTrue(picture.isCropped());
        assertEquals(1000, BitmapFactory.decodeFile(picture.getOriginalPath()).getWidth());
        Bitmap bitmap = BitmapFactory.decodeFile(picture.getUri().getPath());
        assertEquals(800, bitmap.getWidth());
        assertEquals(480, bitmap.getHeight());
    }

    @Test
    public void cameraThenCancelledShotCancels() {
        PictureSelectActivity picker = startPicker(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertTrue(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().startsWith("content://com.valvolor.xiaomo.fileProvider/"));
        shadowOf(picker).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
