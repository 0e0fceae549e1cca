package com.valvolor.xiaomo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.valvolor.mhbase.PictureSelectActivity;
import com.valvolor.mhbase.data.ConnectionState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A picture picked from the album, cropped to 800x480, sent to the car in chunks, then the
 * success dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomPictureTest {
    private CarBench bench;

    @Before
    public void setUp() throws Exception {
        bench = new CarBench();
    }

    @After
    public void tearDown() throws Exception {
        bench.close();
    }

    /** The car online, then a 1600x1200 picture picked from the album and cropped. */
    private ActivityController<CustomActivity> pickPicture() throws Exception {
        bench.car.start();
        CarBench.until("car online", 5000, () -> app.common.device.state.DeviceStatus.isOnline() && bench.car.isLinked());

        ActivityController<CustomActivity> c = Robolectric.buildActivity(CustomActivity.class).setup();
        CustomActivity a = c.get();
        a.binding.imageView.performClick();
        Intent pickerIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        PictureSelectActivity picker = Robolectric.buildActivity(PictureSelectActivity.class, pickerIntent).setup().get();
        File album = new File(bench.app.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(album)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        shadowOf(a).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return c;
    }

    @Test
    public void pickedPictureIsCroppedAndSentToTheCar() throws Exception {
        ActivityController<MainActivity1> dashboard = DashboardTest.openDashboard(bench);
        ActivityController<CustomActivity> c = pickPicture();
        CustomActivity a = c.get();
        File picture = new File(ConnectionState.imagePath);
        Bitmap sent = BitmapFactory.decodeFile(picture.getPath());
        assertEquals(800, sent.getWidth());
        assertEquals(480, sent.getHeight());

        a.binding.progressView.performClick();
        CarBench.until("picture at the car", 20000, () -> !bench.car.pictures.isEmpty());
        assertArrayEquals(Files.readAllBytes(picture.toPath()), bench.car.pictures.get(0));
        CarBench.until("success dialog", 5000, () -> FirmwareUpgradeTest.message(ShadowDialog.getLatestDialog())
                .equals(a.getString(R.string.data_transmission_success)));
        c.pause().stop().destroy();
        dashboard.pause().stop().destroy();
    }

    /** Leaving the screen while the picture is being sent: the rest stays unsent. */
    @Test
    public void leavingDuringTheUploadStopsIt() throws Exception {
        ActivityController<MainActivity1> dashboard = DashboardTest.openDashboard(bench);
        ActivityController<CustomActivity> c = pickPicture();
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        c.get().binding.progressView.performClick();
        CarBench.until("upload started", 5000, () -> !tasks.isEmpty());
        CustomActivity.UploadTask task = ReflectionHelpers.getField(c.get(), "uploadTask");
        c.pause().stop().destroy();
        task.doInBackground(FileProvider.getUriForFile(bench.app, "com.valvolor.xiaomo.fileProvider", new File(ConnectionState.imagePath)));
        assertEquals(null, bench.car.await("0x94", 500));
        dashboard.pause().stop().destroy();
    }
}
