package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Size;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.valvolor.xiaomo.R;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Job 1: take a photo / record a video, preview it, select it; the caller gets type and path. */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoActivityTest {
    private ActivityController<RecordVideoActivity> controller;
    private RecordVideoActivity activity;

    @Before
    public void setUp() {
        // the device: one back camera with 16:9 preview/video sizes and JPEG sizes
        Size[] sizes = {new Size(1280, 720), new Size(1920, 1080), new Size(1440, 1080)};
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        for (Size s : sizes) {
            map.addOutputSize(s).addOutputSize(0x21, s); // 0x21: the HAL format of JPEG
        }
        CameraCharacteristics ch = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics sch = shadowOf(ch);
        sch.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        sch.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        sch.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        CameraManager cm = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cm).addCamera("0", ch);

        controller = Robolectric.buildActivity(RecordVideoActivity.class).setup();
        activity = controller.get();
        // the screen's surface comes up: the camera opens and previews
        TextureView texture = activity.findViewById(R.id.record_video_TextureView);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        ShadowCameraManager.reset();
        ShadowMediaPlayer.resetStaticState();
    }

    private void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    private Intent select() {
        activity.findViewById(R.id.select_layout).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void tapTakesPhotoAndReturnsIt() {
        View button = activity.findViewById(R.id.record_video_btn_record);
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();

        // preview of the photo is shown with the send buttons
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_SendView).getVisibility());
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.imageview2)).getDrawable());

        Intent result = select();
        assertEquals(1, result.getIntExtra("type", -1));
        File photo = new File(result.getStringExtra("path"));
        assertTrue(photo.length() > 0);
    }

    @Test
    public void holdRecordsVideoAndReturnsIt() {
        View button = activity.findViewById(R.id.record_video_btn_record);
        touch(button, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        touch(button, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_SendView).getVisibility());
        // the preview plays the recorded file in a loop once its surface is up
        android.app.Fragment preview = activity.getFragmentManager().findFragmentById(R.id.fragment_content);
        String recorded = preview.getArguments().getString("video_url");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded), new ShadowMediaPlayer.MediaInfo(2000, 0));
        TextureView playView = activity.findViewById(R.id.play_video_TextureView);
        playView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        MediaPlayer player = ReflectionHelpers.getField(preview, "mediaPlayer");
        assertTrue(player.isPlaying() && player.isLooping());

        Intent result = select();
        assertEquals(0, result.getIntExtra("type", -1));
        File video = new File(result.getStringExtra("path"));
        assertTrue(video.getName().endsWith(".mp4") && video.length() > 0);
    }

    @Test
    public void tooShortHoldKeepsRecordingScreen() {
        View button = activity.findViewById(R.id.record_video_btn_record);
        touch(button, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        touch(button, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.record_SendView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_layout).getVisibility());
    }
}
