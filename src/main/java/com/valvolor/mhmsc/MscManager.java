/*
 * Drives screen mirroring through one shared instance. starUp stores the Application and reads the
 * screen size and density; requestProjection starts MscService and opens the system capture
 * prompt; startProjection turns the prompt's result into a MediaProjection whose virtual display
 * draws into a VideoEncoder's surface. The encoder goes to IMscCallback.onCommitRunnable as a
 * Runnable, and other callback methods carry orientation, status and stop notices. screenRotation
 * rebuilds the encoder and display on the existing projection, and stopProjection releases all of
 * them, so these methods share the encoder, display and projection fields and expect that order of
 * calls.
 */
package com.valvolor.mhmsc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.Log;

import com.valvolor.mhbase.data.Protocol;
import com.valvolor.mhmsc.codec.VideoEncoder;
import com.valvolor.mhmsc.service.MscService;

import java.io.IOException;

/**
 * 同屏处理主要部分
 * 对外暴露有两个部分，一个是调用接口，一个是回调函数，
 * 接口是对同屏进程的控制，回调是控制后对同屏的状态变化。
 */
public class MscManager {
    private static final String TAG = "MscManager";

    /**
     * Set through setCallback; while it is null, startProjection and screenRotation do nothing
     * past their status check, and the notices are skipped.
     */
    public IMscCallback callback;

    private MediaProjectionManager projectionManager;
    private int iconId;
    private MediaProjection mediaProjection;
    private Application application;
    /**
     * Static and filled only by starUp(Application), so they keep the orientation the screen had
     * at that call; the projection methods swap them when the current orientation is not portrait.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int densityDpi;
    private VirtualDisplay virtualDisplay;
    /**
     * Replaced on each rotation and cleared on stop; startProjection reuses an existing one and
     * prepares it again.
     */
    public VideoEncoder videoEncoder ;
    private boolean keyFrame = false;

    private static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    //获取手机屏幕高度
    private static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }


    private static int getOrientation(Context context) {
        return context.getApplicationContext().getResources()
                .getConfiguration().orientation;
    }

    //获取手机屏幕宽度
    private static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private MscManager() {
    }

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first initialized, which the JVM does
     * once, so every getInstance call returns the same manager.
     */
    public static class InstanceHolder {
        private final static MscManager INSTANCE = new MscManager();

        private InstanceHolder() {
        }

        public static MscManager get() {
            return MscManager.InstanceHolder.INSTANCE;
        }

    }

    public static MscManager getInstance() {
        return MscManager.InstanceHolder.get();
    }

    public IMscCallback getCallback() {
        return callback;
    }

    public int getIconID() {
        return iconId;
    }

    public MediaProjectionManager getMediaProjectionManage() {
        return projectionManager;
    }


    public MediaProjection getmMediaProjection() {
        return mediaProjection;
    }

    public VirtualDisplay getmVirtualDisplay() {
        return virtualDisplay;
    }

    public boolean isKeyFrame() {
        return keyFrame;
    }

    /**
     * Starts MscService as a foreground service on API 26 and later and as a plain service before
     * that, then opens the capture prompt, whose result comes back to the activity under
     * reCode_MSC_CAPTURE and is what startProjection takes.
     */
    public void requestProjection(Activity activity, int reCode_MSC_CAPTURE) {
        Intent mScreenSharingService = new Intent(activity, MscService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(mScreenSharingService);
        } else {
            activity.startService(mScreenSharingService);
        }
        // Stores projectionManager, which startProjection uses to build the MediaProjection, so
        // this call has to come first.
        projectionManager = (MediaProjectionManager) activity.getApplication().getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent captureIntent = null;
        if (projectionManager != null) {
            captureIntent = projectionManager.createScreenCaptureIntent();
        }
        activity.startActivityForResult(captureIntent, reCode_MSC_CAPTURE);
    }

    /**
     * Sends the orientation notice, then rebuilds the capture pipeline on the existing
     * mediaProjection at the current orientation's display size.
     */
    public void screenRotation(byte direction, int projectionStatus, final int videoWidth,
                               int videoHeight, int bitRate, final int frameRate, int keyFrameInterval) throws IOException {
        // projectionStatus 0 makes the call a no-op; without a callback nothing happens either, not
        // even teardown.
        if (projectionStatus == 0) {
            return;
        }
        if (callback != null) {
            callback.onaSyncSendScreenOrientation(Protocol.HORIZONTAL_AND_VERTICAL_SWITCH_NOTICE, direction);

            // The old encoder stops before the display that draws into its surface is released;
            // both are nulled so that stopProjection skips them.
            if (videoEncoder != null) {
                videoEncoder.stopRendering();
                videoEncoder = null;
            }
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }
            videoEncoder = new VideoEncoder();
            // The portrait check picks the display size: with metrics read as 1080 by 2340 in
            // portrait, portrait passes 1080x2340 and landscape passes 2340x1080.
            if (application.getResources().
                    getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                startVirtualDisplay(
                        screenWidth,
                        screenHeight ,
                        videoWidth,
                        videoHeight,
                        bitRate,
                        frameRate,keyFrameInterval);

            } else {
                startVirtualDisplay(
                        screenHeight,
                        screenWidth ,
                        videoWidth,
                        videoHeight,
                        bitRate,
                        frameRate,keyFrameInterval);

            }

            if (callback != null) {
                // Hands the newly prepared encoder to the callback as a Runnable to run.
                callback.onCommitRunnable(videoEncoder);
            }
        }


    }

    public void screenStatusSwitch(int data) {
        Log.e(TAG, "-------------------screenStatusSwitch: status------:" + data);

        if (callback != null) {
            // The int is cast to a byte, so only its low 8 bits are sent: 1 stays 1, and 257 also
            // becomes 1.
            callback.onaSyncSendScreenOrientation(Protocol.SWITCH_SCREEN_NOTICE, (byte) data);

        }
    }


    public void setCallback(IMscCallback callback) {
        this.callback = callback;

    }


    public void setIconID(int iconID) {
        this.iconId = iconID;
    }


    public void setKeyFrame(boolean keyFrame) {
        this.keyFrame = keyFrame;
    }

    public void starUp(Application application, int port, String host, String brand, String imgUrl) {

        this.application = application;

    }

    /**
     * Must run before the projection methods, which read application and the static size and
     * density.
     */
    public void starUp(Application application) {
        this.application = application;
        screenWidth = getScreenWidth(application);
        screenHeight = getScreenHeight(application);
        densityDpi = getDensityDpi(application);
    }

    /**
     * projectionStatus 1 returns at once; otherwise, with a callback set, it reports status 1,
     * builds the MediaProjection from resultCode and data, and starts the encoder and virtual
     * display.
     */
    public void startProjection(Activity activity, int projectionStatus,
                                int resultCode, Intent data, int videoWidth, int videoHeight, int bitRate, int frameRate, int keyFrameInterval) throws IOException {
        if (projectionStatus == 1) {
            return;
        }
        if (callback != null) {

            callback.onSetProjectionStatus(1);
            mediaProjection = projectionManager.getMediaProjection(resultCode, data);
            // From Android 14 a callback must be registered before createVirtualDisplay.
            mediaProjection.registerCallback(new MediaProjection.Callback() {
            }, null);
            // An encoder from an earlier run is kept, and prepare below configures it again with
            // this call's sizes.
            if (videoEncoder == null) {
                videoEncoder = new VideoEncoder();
            }

            if (application.getResources().
                    getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                startVirtualDisplay(
                        screenWidth,
                        screenHeight,
                        videoWidth,
                        videoHeight,
                        bitRate,
                        frameRate,
                        keyFrameInterval);

            } else {
                startVirtualDisplay(
                        screenHeight,
                        screenWidth,
                        videoWidth,
                        videoHeight,
                        bitRate,
                        frameRate,
                        keyFrameInterval);
            }
            if (callback != null) {
                callback.onCommitRunnable(videoEncoder);
            }
        }

    }

    /**
     * prepare runs before the renderer's surface is handed to the display. An IOException from
     * prepare goes to startProjection's caller, and no display is created.
     */
    private void startVirtualDisplay(int displayWidth, int displayHeight, final int videoWidth,
                                     int videoHeight, int bitRate, final int frameRate, int keyFrameInterval) throws IOException {

        try {
            // Prepares an H.264 (AVC) encoder at the video size, which need not match the display
            // size passed in.
            videoEncoder.prepare(videoWidth, videoHeight, bitRate, frameRate, keyFrameInterval, MediaFormat.MIMETYPE_VIDEO_AVC, application);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        // Uses the static densityDpi and VIRTUAL_DISPLAY_FLAG_PUBLIC; frames drawn on the display
        // go to the renderer's surface, and no display callback or handler is passed.
        virtualDisplay = mediaProjection.createVirtualDisplay("screen", displayWidth, displayHeight, densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                videoEncoder.getRenderer().getSurface(), null, null);
    }


    /**
     * Unlike the start paths, this teardown runs even without a callback: peer notice, service
     * stop, then encoder, display and projection, the last three nulled so that a repeated call
     * skips them.
     */
    public void stopProjection(Activity activity) {

        Log.e(TAG, "stopProjection:-------------------------- ");
        if (callback != null) {
            callback.onaSyncSendReqMirrorStop();
        }

        activity.stopService(new Intent(activity, MscService.class));


        if (videoEncoder != null) {
            videoEncoder.stopRendering();
            videoEncoder = null;
        }

        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }

    }
}
