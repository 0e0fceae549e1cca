package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.media.AppConfig;

import com.valvolor.xiaomo.R;
import com.valvolor.xiaomo.stubs.media.StandInCamera;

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
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Take a photo / record a video, preview it (a photo opens full size on a tap), select it;
 * the caller gets type and path.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoActivityTest {
    private ActivityController<RecordVideoActivity> controller;
    private RecordVideoActivity activity;

    @Before
    public void setUp() {
        StandInCamera.install(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(RecordVideoActivity.class).setup();
        activity = controller.get();
        // the screen's surface comes up: the camera opens and previews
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
        View picture = activity.findViewById(R.id.imageview2);
        assertNotNull(((android.widget.ImageView) picture).getDrawable());
        // a tap on it opens the picture full size
        touch(picture, MotionEvent.ACTION_DOWN);
        touch(picture, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), full.getComponent().getClassName());

        Intent result = select();
        assertEquals(1, result.getIntExtra("type", -1));
        File photo = new File(result.getStringExtra("path"));
        assertTrue(photo.length() > 0);
        assertEquals(photo.getPath(), full.getStringExtra(AppConfig.savePicPathKey));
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
