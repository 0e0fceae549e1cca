/*
 * Turns screen broadcasts into calls on an IScreenEventCallback. Each onReceive first reads the
 * default display's rotation and writes landscape or portrait into the resources Configuration. It
 * then dispatches on the action: screen on, screen off and user-present become
 * onScreenStatusSwitch codes. A configuration change reads back the orientation just written,
 * passes it to onScreenRotation and stores it through BManager. A private OrientationEventListener
 * path reports rotation the same way from sensor degrees, taking one reading and then stopping.
 * Each call on the callback is null-guarded, while the BManager update runs either way.
 */
package com.valvolor.mhbase.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.callback.IScreenEventCallback;
import com.valvolor.mhbase.data.Protocol;
import com.valvolor.xiaomo.MyApplication;

public class ScreenBroadcast extends BroadcastReceiver {

    private static final String TAG = "ScreenBroadcast";

    private boolean isRegistered = false;

    /**
     * Public and assignable after construction; while it is null, status events are only logged
     * and rotation changes reach only BManager.
     */
    public IScreenEventCallback callback;

    public ScreenBroadcast() {

    }

    public ScreenBroadcast(IScreenEventCallback callback) {
        this.callback = callback;
    }

    /**
     * Silences the deprecation of WindowManager.getDefaultDisplay used below.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e(TAG, "ScreenBroadcast::::" + intent.getAction());

        // getRotation gives 0 to 3, the Surface.ROTATION_0, _90, _180 and _270 values.
        final int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        // String concatenation appends a literal 1 after the rotation instead of adding it, so
        // rotation 3 logs as Screen:31.
        Log.e("横竖屏状态", "Screen:" + rotation + 1);
        Log.e("横竖屏状态", "Screen-1:" + Configuration.ORIENTATION_PORTRAIT);
        Log.e("横竖屏状态", "Screen-2:" + Configuration.ORIENTATION_LANDSCAPE);

        // Rotation values 1 and 3 are written as landscape, and 0 and 2 are written as
        // portrait. The configuration-changed case reads the value written here, so this must stay
        // before the switch.
        if(rotation + 1==2 || rotation + 1==4){
            context.getResources().getConfiguration().orientation=Configuration.ORIENTATION_LANDSCAPE;
        }else {
            context.getResources().getConfiguration().orientation=Configuration.ORIENTATION_PORTRAIT;
        }

        // Switching on a String throws NullPointerException for a null action; unlisted actions
        // fall to default, leaving only the orientation write above.
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_ON:// 开屏
                Log.e(TAG, "onReceive: Intent.ACTION_SCREEN_ON............");

                if (callback!=null) {
                    callback.onScreenStatusSwitch(Protocol.SCREEN_OPEN);
                }
                break;

            case Intent.ACTION_SCREEN_OFF: // 锁屏
                Log.e(TAG, "onReceive: Intent.ACTION_SCREEN_OFF............");

                if (callback!=null) {
                    callback.onScreenStatusSwitch(Protocol.SCREEN_CLOSE);
                }
                break;

            case Intent.ACTION_USER_PRESENT://解锁
                Log.e(TAG, "onReceive: Intent.ACTION_USER_PRESENT............");
                if (callback!=null) {
                    callback.onScreenStatusSwitch(Protocol.SCREEN_UNLOCK);
                }
                break;

            // The report comes from the orientation written before the switch, so it follows
            // display rotation alone; values go out as Protocol.LANDSCAPE (2) or PORTRAIT (1)
            // narrowed to byte.
            case Intent.ACTION_CONFIGURATION_CHANGED://屏幕旋转

                if(context.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){

                    Log.e(TAG, "onReceive: 屏幕旋转为横屏广播............");

                    if (callback!=null) {
                        callback.onScreenRotation((byte) Protocol.LANDSCAPE);
                    }
                    BManager.getInstance().setScreenLandSpace(Protocol.LANDSCAPE);

                }else if(context.getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT){
                    Log.e(TAG, "onReceive: 屏幕旋转为竖屏广播............");
                    if (callback!=null) {
                        callback.onScreenRotation((byte) Protocol.PORTRAIT);
                    }
                    BManager.getInstance().setScreenLandSpace(Protocol.PORTRAIT);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Degrees 0–30 and 330 and up count as portrait, and 31–94 and 230–310 as landscape. Anything
     * else, including the -1 OrientationEventListener sends when orientation is unknown, leaves
     * orientation 0 and reports nothing.
     */
    private void enableOrientationListener() {
        OrientationEventListener mOrientationListener = new OrientationEventListener(MyApplication.instance.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                Log.e(TAG, "rotation-------" + rotation);
                // 0 表示方向未确定
                int orientation = 0;
                if ((rotation >= 0 && rotation <= 30) || (rotation >= 330)) {
                    orientation = Protocol.PORTRAIT;
                } else if ((rotation >= 230 && rotation <= 310) || (rotation > 30 && rotation < 95)) {
                    orientation = Protocol.LANDSCAPE;
                }
                Log.e(TAG, "onOrientationChanged------" + orientation);

                // disable() runs before the classification is checked, so the first reading ends
                // listening even when it reports nothing; listening again needs another call to
                // enableOrientationListener.
                disable();//停止监听
                if(orientation==Protocol.LANDSCAPE){
                    Log.e(TAG, "onReceive: 屏幕旋转为横屏广播............");
                    if (callback!=null) {
                        callback.onScreenRotation((byte) Protocol.LANDSCAPE);
                    }
                    BManager.getInstance().setScreenLandSpace(Protocol.LANDSCAPE);
                }else if(orientation==Protocol.PORTRAIT){
                    Log.e(TAG, "onReceive: 屏幕旋转为竖屏广播............");
                    if (callback!=null) {
                        callback.onScreenRotation((byte) Protocol.PORTRAIT);
                    }
                    BManager.getInstance().setScreenLandSpace(Protocol.PORTRAIT);
                }

            }

        };
        mOrientationListener.enable();
    }

}
