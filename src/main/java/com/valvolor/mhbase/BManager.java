/*
 * Acts as a process-wide singleton hub between the app and a connected device reached through a
 * DiscoverSocket. starUp must run first. It creates the preference store, rebuilds the thread pool
 * if release shut it down, and starts discovery. It then fills the static ConnectionState fields
 * from device data and saved recorder settings, and registers screen, Wi-Fi AP and, on API 28+,
 * Wi-Fi P2P receivers. Outgoing requests run either on the caller's thread (send* and sync*
 * methods) or wrapped in a Runnable on the shared pool (aSync* methods). Incoming events arrive
 * through the implemented callback interfaces, update ConnectionState where relevant, and are
 * passed to whichever listener the app has set.
 */
package com.valvolor.mhbase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import app.util.WifiApController;
import app.util.LiveDataBus;
import app.util.DeviceUtils;
import app.util.WifiHelper;

import com.valvolor.mhbase.broadcast.ScreenBroadcast;
import com.valvolor.mhbase.broadcast.WiFiDirectBroadcastReceiver;
import com.valvolor.mhbase.broadcast.WifiBroadCastReceiver;
import com.valvolor.mhbase.callback.INetCommCallback;
import com.valvolor.mhbase.callback.INetWorkSendCallback;
import com.valvolor.mhbase.callback.IScreenEventCallback;
import com.valvolor.mhbase.callback.ISocketEventCallback;
import com.valvolor.mhbase.callback.IVehicleFirmwareCallback;
import com.valvolor.mhbase.callback.IVehicleInfoEventCallback;
import com.valvolor.mhbase.callback.IVehiclePhotoCallback;
import com.valvolor.mhbase.callback.IWifiApEventCallback;
import com.valvolor.mhbase.data.NaviInfo;
import com.valvolor.mhbase.data.SharedPreference;
import com.valvolor.mhbase.data.ConnectionState;
import com.valvolor.mhbase.data.Protocol;
import com.valvolor.mhbase.data.TokenBlock;
import com.valvolor.mhbase.data.KeyBundle;
import com.valvolor.mhbase.data.ScanResultInfo;
import com.valvolor.mhbase.reflection.Reflection;
import com.valvolor.xiaomo.R;

import java.nio.ByteBuffer;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.net.wifi.p2p.WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION;
import static android.net.wifi.p2p.WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION;
import static android.net.wifi.p2p.WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION;
import static android.net.wifi.p2p.WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION;

/**
 * Base Manager
 */
@Keep
public class BManager implements ISocketEventCallback, IScreenEventCallback, IWifiApEventCallback,
        IVehicleFirmwareCallback, IVehicleInfoEventCallback, IVehiclePhotoCallback {

    private static final String TAG = "BaseManager";
    /**
     * Created and initialised in starUp, so it is null before the first starUp.
     */
    public Reflection reflection;
    /**
     * Listener fields start null. Every forwarding method below checks for null first, so an event
     * that arrives before its setter runs is dropped rather than throwing.
     */
    public IVehiclePhotoCallback mVehiclePhotoCallback;
    public IWifiApEventCallback mWifiEventCallback;          //wifi监听事件实例
    public IVehicleFirmwareCallback mVehicleFirmwareCallback;
    public IVehicleInfoEventCallback mVehicleInfoEventCallback;
    public IScreenEventCallback mScreenEventCallback;        //屏幕监听事件实例
    public ISocketEventCallback mSocketEventCallback;        //Socket监听事件实例
    /**
     * Written only by setDeviceID and read only by getDeviceID in this class.
     */
    public String mDeviceID = "";
    public INetCommCallback iNetCommCallback;
    /**
     * One more than the processor count, for example 9 on an 8-core device. It is the pool's core
     * thread count.
     */
    private final static int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
    /**
     * Static and volatile. starUp sets it true as its last step and release sets it false, so a
     * repeated starUp does nothing until release runs. wifiApClose also reads it.
     */
    private volatile static boolean isInit = false;
    private WiFiDirectBroadcastReceiver wiFiDirectBroadcastReceiver; // 广播接收器
    /**
     * Built in the constructor and replaced in starUp only after release has shut it down. Every
     * aSync* method and the discovery socket run on it.
     */
    private ThreadPoolExecutor pool = null;
    private SharedPreference mSharedPref;
    private WifiBroadCastReceiver wifiBroadCastReceiver;     // WIFI 热点广播接收器
    /**
     * Replaced each time startDevDiscover runs while the device is not connected. Many send
     * methods dereference it without a null check, so they need starUp to have run first.
     */
    private DiscoverSocket mSocket;                         // Socket 实例

    private ScreenBroadcast broadcast;                       //广播接收器
    private Application mApplication;
    /**
     * A 4 MiB off-heap buffer allocated once for the singleton. getDirectBuffer always returns
     * this same buffer, so every caller shares it.
     */
    private final ByteBuffer directBuffer;

    /**
     * 单例模式
     */
    private BManager() {

        // A SynchronousQueue holds no tasks and the maximum is Integer.MAX_VALUE threads, so each
        // task gets an idle or new thread instead of waiting. Once the pool is shut down,
        // DiscardOldestPolicy drops new tasks without throwing.
        initThreadPool(new SynchronousQueue<>(), new ThreadPoolExecutor.DiscardOldestPolicy());

        // Reset when the singleton is built. startDevDiscover compares this field with
        // Protocol.DEV_IS_CONNECT.
        ConnectionState.connectStatus = 0;
        //初始化直接内存
        directBuffer = ByteBuffer.allocateDirect(4 * 1024 * 1024);
        if (directBuffer == null) {
            Log.e(TAG, "BaseManager: directBuffer创建失败");
        }
    }

    /**
     * 获取单一实例
     */
    public static BManager getInstance() {
        // The holder's static field is built on first access under the JVM class-initialisation
        // lock, so exactly one BManager exists and no extra locking is needed.
        return InstanceHolder.getInstance();
    }

    public static int dip2px(Context context, float dpValue) {
        // Scales by display density and adds 0.5 before truncating, which rounds to nearest. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     */
    public static int px2dip(Context context, float pxValue) {
        // The inverse of dip2px with the same rounding. For example, 100px at density 3.0 gives
        // 33.33 + 0.5, truncated to 33.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将px值转换为sp值，保证文字大小不变
     */
    public static int px2sp(Context context, float pxValue) {
        // Uses scaledDensity, which includes the user's font-size setting. For example, 42px at
        // 2.625 gives 16.0 + 0.5, truncated to 16.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    public static int sp2px(Context context, float spValue) {
        // For example, 14sp at scaledDensity 3.0 gives 42.0 + 0.5 = 42.5, truncated to 42.
        final float fScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fScale + 0.5f);
    }

    public void aSyncSendCommReq(int msgType, String msgTo, String comm) {
        // Returns at once. The send runs later on a pool thread, so no result or error reaches the
        // caller.
        pool.execute(new CommEventRunnable(msgType, msgTo, comm));
    }

    /**
     * 异步 发送固件升级数据
     */
    public void aSyncSendFirmwareData(byte[] data, int length) {
        // Unlike syncSendFirmwareData, no status code is returned. The runnable is queued and this
        // method returns immediately.
        VehicleInfoFirmwareDataRunnable runnable = new VehicleInfoFirmwareDataRunnable(data, length);
        pool.execute(runnable);
    }

    /**
     * The TCP variant of aSyncSendCommReq. It takes a byte array payload instead of a String.
     */
    public void aSyncSendTcpCommReq(int msgType, String msgTo, byte[] comm) {
        pool.execute(new CommTCPEventRunnable(msgType, msgTo, comm));
    }

    /**
     * 异步 发送更新导航数据请求
     *
     * @param mNaviInfo 导航数据
     * @param mCurrentRoad 当前道路
     */
    public void aSyncSendNaviDataInfo(NaviInfo mNaviInfo, String mCurrentRoad) {
        // The navigation payload and road name are set on the runnable before it is queued, so
        // both are present when a pool thread runs it.
        NavigationEventRunnable runnable = new NavigationEventRunnable(Protocol.NAV_DATA_TYPE);
        runnable.setNaviInfo(mNaviInfo);
        runnable.setCurrentRoad(mCurrentRoad);
        pool.execute(runnable);
    }

    /**
     * 异步 发送导航开始请求
     */
    public void aSyncSendNaviStart() {
        // Uses START_NAVIGATION_NOTICE, which differs from the navigation-projection notice used
        // by aSyncSendReqNaviStartNotice.
        NavigationEventRunnable runnable = new NavigationEventRunnable(Protocol.START_NAVIGATION_NOTICE);
        pool.execute(runnable);
    }

    /**
     * 异步 发送导航结束请求
     */
    public void aSyncSendNaviStop() {
        NavigationEventRunnable runnable = new NavigationEventRunnable(Protocol.STOP_NAVIGATION_NOTICE);
        pool.execute(runnable);
    }

    public void aSyncSendNotification(String tips, String title, String senderID) {
        NotificationRunnable runnable = new NotificationRunnable(tips, title, senderID);
        pool.execute(runnable);
    }

    public void aSyncSendReqMirrorStart() {
        // Projection start and stop share one runnable class. They differ only in the Protocol
        // notice passed in.
        StartStopProjectionRunnable runnable = new StartStopProjectionRunnable(Protocol.START_SCREEN_PROJECTION_NOTICE);
        pool.execute(runnable);
    }

    public void aSyncSendReqMirrorStop() {
        StartStopProjectionRunnable runnable = new StartStopProjectionRunnable(Protocol.STOP_SCREEN_PROJECTION_NOTICE);
        pool.execute(runnable);
    }

    /**
     * 发送开始导航通知
     */
    public void aSyncSendReqNaviStartNotice() {
        // Uses START_NAV_SCREEN_PROJECTION_NOTICE, which differs from START_NAVIGATION_NOTICE used
        // by aSyncSendNaviStart.
        NavigationEventRunnable runnable = new NavigationEventRunnable(Protocol.START_NAV_SCREEN_PROJECTION_NOTICE);
        pool.execute(runnable);
    }

    public void aSyncSendReqNaviStopNotice() {
        NavigationEventRunnable runnable = new NavigationEventRunnable(Protocol.STOP_NAV_SCREEN_PROJECTION_NOTICE);
        pool.execute(runnable);
    }

    public void aSyncSendReqTimerStamp() {
        TimerStampRunnable runnable = new TimerStampRunnable();
        pool.execute(runnable);
    }

    public void aSyncSendReqUpdateFirmware(TokenBlock token, INetWorkSendCallback ipCallback) {
        // The callback is handed to the runnable; this method itself reports nothing to the
        // caller.
        VehicleUpdateFirmwareRunnable runnable = new VehicleUpdateFirmwareRunnable(token, ipCallback);
        pool.execute(runnable);
    }

    public void aSyncSendReqUpdateImageStart(String mFilePath) {
        // UpdateEventRunnable takes an action code. This start/stop pair uses 0 and 1, the
        // customer pair uses 2 and 3, and the device-type pair uses 4 and 5. Each stop call passes
        // a null path.
        UpdateEventRunnable runnable = new UpdateEventRunnable(0, mFilePath);
        pool.execute(runnable);
    }

    public void aSyncSendReqUpdateImageStop() {
        UpdateEventRunnable runnable = new UpdateEventRunnable(1, null);
        pool.execute(runnable);
    }

    /**
     * 请求车辆信息 Runnable
     */
    public void aSyncSendReqVehicleInfo() {
        VehicleInfoEventRunnable runnable = new VehicleInfoEventRunnable();
        pool.execute(runnable);
    }

    public void aSyncSendReqVehicleInfoMod(KeyBundle bundle) {
        // The async form of syncSendReqVehicleInfoMod. Its outcome is reported to the vehicle-info
        // listener, not returned here.
        VehicleInfoModEventRunnable runnable = new VehicleInfoModEventRunnable(bundle);
        pool.execute(runnable);
    }

    public void aSyncSendScreenOrientation(int cmd, int value) {

        ScreenEventRunnable runnable = new ScreenEventRunnable(cmd, value);
        pool.execute(runnable);
    }

    public void aSyncSendScreenResponse(int msgType, int reqType) {
        // The async form of syncSendScreenResponse. The int status it would return is not passed
        // back to the caller.
        VoiceScreenResponseRunnable runnable = new VoiceScreenResponseRunnable(msgType, reqType);
        pool.execute(runnable);
    }

    public void aSyncsendReqUpdateCutomerStart(String filePath) {
        UpdateEventRunnable runnable = new UpdateEventRunnable(2, filePath);
        pool.execute(runnable);
    }

    public void aSyncsendReqUpdateCutomerStop() {
        UpdateEventRunnable runnable = new UpdateEventRunnable(3, null);
        pool.execute(runnable);
    }

    public void aSyncsendReqUpdateDeviceTypeStart(String filePath) {
        UpdateEventRunnable runnable = new UpdateEventRunnable(4, filePath);
        pool.execute(runnable);
    }


    public void aSyncsendReqUpdateDeviceTypeStop() {
        UpdateEventRunnable runnable = new UpdateEventRunnable(5, null);
        pool.execute(runnable);
    }

    /**
     * 异步 发送照片数据
     */
    public void asyncSendPhotoData(byte[] data, int length) {
        // The async form of syncSendPhotoData. The -1/0 status is not returned to the caller.
        VehicleInfoPhotoDataRunnable runnable = new VehicleInfoPhotoDataRunnable(data, length);
        pool.execute(runnable);
    }

    /**
     * 异步 下发拍照请求
     */
    public void asyncSendReqPhoto(TokenBlock token, INetWorkSendCallback ipCallback) {
        VehiclePhotoRunnable runnable = new VehiclePhotoRunnable(token, ipCallback);
        pool.execute(runnable);
    }

    /**
     * 关闭 WIFI AP
     */
    public void closeWifiAp() {
        // Passes mApplication, which stays null until starUp sets it.
        WifiHelper.getInstance(mApplication).disableAp();
    }

    public int getBluetoothStatus() {
        // ConnectionState getters read static fields shared by all code that uses ConnectionState.
        // initStatus fills most of them during starUp, and initStatus sets this one to -1.
        return ConnectionState.bluetoothStatus;
    }


    public int getConnectStatus() {
        return ConnectionState.connectStatus;
    }


    public String getCpuArch() {
        return ConnectionState.cpuArch;
    }

    public String getDeviceBrand() {
        return ConnectionState.deviceBrand;
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    public ByteBuffer getDirectBuffer() {
        return directBuffer;
    }

    /**
     * 返回设备型号
     */
    public String getPhoneModel() {
        return ConnectionState.phoneModel;
    }

    /**
     * Returns the pool used by the aSync* methods. After release it stays shut down until the next
     * starUp replaces it.
     */
    public ThreadPoolExecutor getPool() {
        return pool;
    }

    public int getProjectionStatus() {
        return ConnectionState.projectionStatus;
    }

    public String getRecorderAudioFormat() {
        return ConnectionState.recorderAudioFormat;
    }

    public int getRecorderBitRate() {
        return ConnectionState.recorderBitRate;
    }

    public int getRecorderFrameRate() {
        return ConnectionState.recorderFrameRate;
    }

    public int getRecorderHeight() {
        return ConnectionState.recorderHeight;
    }

    public int getRecorderKeyFrameInterval() {
        return ConnectionState.recorderKeyFrameInterval;
    }

    public String getRecorderResolution() {
        // Reads the saved preference string, not ConnectionState.recorderWidth and recorderHeight.
        // With no preference store, before starUp or after release, it returns the fixed 1280x720.
        if (mSharedPref != null) {
            return mSharedPref.getResolution();
        }
        return "1280x720";
    }

    public String getRecorderVideoFormat() {
        return ConnectionState.recorderVideoFormat;
    }

    public int getRecorderWidth() {
        return ConnectionState.recorderWidth;
    }

    public ScanResultInfo getScanResultInfo(String scanResult) {
        // All parsing is delegated to DeviceUtils.
        return DeviceUtils.parseScanResult(scanResult);
    }

    public int getScreenDensityDpi() {
        return ConnectionState.screenDensityDpi;
    }

    public int getScreenHeight() {
        return ConnectionState.screenHeight;
    }


    public int getScreenLandSpace() {
        // Stored as a byte and widened to int here.
        return ConnectionState.screenLandSpace;
    }

    public int getScreenStatus() {
        return ConnectionState.screenStatus;
    }

    public int getScreenWidth() {
        return ConnectionState.screenWidth;
    }

    public int getSystemApiVersion() {
        return ConnectionState.systemApiVersion;
    }

    public int getWifiApStatus() {
        return ConnectionState.wifiApStatus;
    }

    public INetCommCallback getiNetCommCallback() {
        return iNetCommCallback;
    }

    public Application getmApplication() {
        return mApplication;
    }

    public SharedPreference getmSharedPref() {
        return mSharedPref;
    }

    public DiscoverSocket getmSocket() {
        return mSocket;
    }

    public IVehicleFirmwareCallback getmVehicleFirmwareCallback() {
        return mVehicleFirmwareCallback;
    }

    public IVehicleInfoEventCallback getmVehicleInfoEventCallback() {
        return mVehicleInfoEventCallback;
    }

    /**
     * WIFI是否使能
     */
    public boolean isWifiEnabled() {
        return WifiHelper.getInstance(mApplication).isWifiEnabled();
    }

    @Override
    public void onFirmwarePhotoResponse(int i) {
        Log.e(TAG, "onFirmwareUpResponse: 收到固件升级响应");
        if (mVehiclePhotoCallback != null) {
            // Forwards to the listener set by setmVehiclePhotoCallback.
            mVehiclePhotoCallback.onFirmwarePhotoResponse(i);
        }

    }

    @Override
    public void onFirmwareUpFinish(int i) {
        Log.e(TAG, "onFirmwareUpFinish: 收到固件升级完成通知");
        // Forwards to the listener set by setmVehicleFirmwareCallback.
        if (mVehicleFirmwareCallback != null) {
            mVehicleFirmwareCallback.onFirmwareUpFinish(i);
        }
    }

    @Override
    public void onFirmwareUpResponse(int i) {
        Log.e(TAG, "onFirmwareUpResponse: 收到固件升级响应");
        if (mVehicleFirmwareCallback != null) {
            mVehicleFirmwareCallback.onFirmwareUpResponse(i);
        }

    }

    @Override
    public void onLineNotice() {
        // The log line and the forward happen only when a listener is set; otherwise the notice is
        // dropped.
        if (mSocketEventCallback != null) {
            Log.e(TAG, "onLineNotice: baseManager 回调函数...");
            mSocketEventCallback.onLineNotice();
        }
    }

    @Override
    public void onOffLineNotice() {
        if (mSocketEventCallback != null) {
            mSocketEventCallback.onOffLineNotice();
        }
    }

    /**
     * 屏幕横竖屏切换事件
     */
    @Override
    public void onScreenRotation(byte rotation) {
        // The rotation is stored before forwarding, so getScreenLandSpace reflects it even when no
        // listener is set.
        ConnectionState.screenLandSpace = rotation;
        if (mScreenEventCallback != null) {
            mScreenEventCallback.onScreenRotation(rotation);
        }
    }

    @Override
    public void onScreenStatusSwitch(int status) {
        // Stored first, so getScreenStatus reflects the change even when no listener is set.
        ConnectionState.screenStatus = status;
        if (mScreenEventCallback != null) {
            mScreenEventCallback.onScreenStatusSwitch(status);
        }
    }

    @Override
    public void onStartProjectionResponce() {
        if (mSocketEventCallback != null) {
            mSocketEventCallback.onStartProjectionResponce();
        }
    }

    @Override
    public void onStopProjectionResponce() {
        if (mSocketEventCallback != null) {
            mSocketEventCallback.onStopProjectionResponce();
        }
    }

    @Override
    public void onTimingResponce(int i) {
        if (mSocketEventCallback != null) {
            mSocketEventCallback.onTimingResponce(i);
        }
    }

    @Override
    public void onVehicleInfoCallback(byte[] info) {
        Log.e(TAG, "onVehicleInfoCallback: 收到车辆信息响应");
        // The raw bytes go to the listener unchanged; nothing is parsed here.
        if (mVehicleInfoEventCallback != null) {
            mVehicleInfoEventCallback.onVehicleInfoCallback(info);
        }
    }

    @Override
    public void onVehicleModifyCallback(int result) {
        Log.e(TAG, "onVehicleModifyCallback: 收到修改车辆信息响应");
        if (mVehicleInfoEventCallback != null) {
            mVehicleInfoEventCallback.onVehicleModifyCallback(result);
        }
    }

    /**
     * 语音导航请求
     */
    @Override
    public void onVoiceScreenReq(int voiceID, byte[] text) {

        // The listener is called first. After that, the voice ID is checked regardless of whether
        // a listener exists. ID 3 posts only exit_navi, ID 1 posts both exit_navi and exit_screen,
        // and any other ID posts nothing.
        if (mSocketEventCallback != null) {
            mSocketEventCallback.onVoiceScreenReq(voiceID, text);
        } else {
            Log.e(TAG, "onVoiceScreenReq: mSocketEventCallback is null..............");
        }
        Log.e(TAG, "onVoiceScreenReq: " + voiceID);
        if (voiceID == 3) {
            Log.e(TAG, "onVoiceScreenReq: 发送退出导航消息");
            LiveDataBus.getInstance().getObjectChannel("exit_navi").postValue(true);
        }
        if (voiceID == 1) {
            Log.e(TAG, "onVoiceScreenReq: 关闭导航");
            LiveDataBus.getInstance().getObjectChannel("exit_navi").postValue(true);
            LiveDataBus.getInstance().getObjectChannel("exit_screen").postValue(true);
        }
    }

    public void openWifiAp(String ssid, String passwd, int band_supported, WifiApController.ApStateListener listener) {
        // Checks run in order: an empty or null ssid or password first, then a case-sensitive
        // DIRECT- prefix on the first 7 characters, then a password of at least 8 characters. The
        // first failure sends a localised message to listener.onFailed and leaves the AP
        // untouched. For example, ssid DIRECT-ab with password 1234567 fails the length check. The
        // message lookup needs mApplication, which starUp sets.
        if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(passwd)) {
            if (!ssid.regionMatches(0, "DIRECT-", 0, 7)) {
                Log.e(TAG, "热点配置必须以DIRECT-开头, 如：DIRECT-xy");
                if (listener != null) {
                    String ssid_direct = mApplication.getResources().getString(R.string.base_ssid_direct_header);
                    listener.onFailed(ssid_direct);
                }
            } else if (passwd.length() < 8) {
                Log.e(TAG, "密码少于8位");
                if (listener != null) {
                    String less_8 = mApplication.getResources().getString(R.string.base_passwd_less_8_digits);
                    listener.onFailed(less_8);
                }
            } else {
                // 频段只允许 0、1、2, 其他值按 1 处理
                if (band_supported != 1
                        && band_supported != 2
                        && band_supported != 0) {
                    band_supported = 1;
                }
                // Reached only when all three checks pass. The listener is passed on unchanged and
                // may be null.
                WifiHelper.getInstance(mApplication).enableAp(ssid, passwd, band_supported, listener);
            }
        } else {
            Log.e(TAG, " ssid 或password 为null");
            if (listener != null) {
                String err = mApplication.getResources().getString(R.string.base_ssid_or_passwd_is_null);
                listener.onFailed(err);
            }
        }
    }

    /**
     * 清除引用
     */
    public void release() {

        // Acts only after a completed starUp. mSharedPref is cleared first, so setters stop saving
        // to preferences and getRecorderResolution returns its default. The pool is rebuilt by the
        // next starUp.
        if (isInit) {
            mSharedPref = null;
            mSocket.close();
            pool.shutdown();
            // Each receiver is unregistered only if it was created. wiFiDirectBroadcastReceiver
            // stays null below API 28.
            if (broadcast != null) {
                mApplication.unregisterReceiver(broadcast);
            }
            if (wifiBroadCastReceiver != null) {
                mApplication.unregisterReceiver(wifiBroadCastReceiver);
            }
            if (wiFiDirectBroadcastReceiver != null) {
                mApplication.unregisterReceiver(wiFiDirectBroadcastReceiver);
            }
            // Clearing the flag lets the next starUp run its full setup again.
            isInit = false;
        }
    }

    /**
     * 业务消息请求
     */
    public void sendCommReq(int msgType, String msgTo, String comm) {
        // Runs on the caller's thread. mSocket is used without a null check, so the socket created
        // by starUp must exist. The other send* methods below follow the same rule.
        mSocket.sendCommReq(msgType, msgTo, comm);
    }

    /**
     * 更新导航数据请求
     *
     * @param mNaviInfo 导航数据
     * @param mCurrentRoad 当前道路
     */
    public void sendNaviDataInfo(NaviInfo mNaviInfo, String mCurrentRoad) {

        mSocket.sendNaviDataInfo(mNaviInfo, mCurrentRoad);
    }

    /**
     * 发送导航开始请求
     */
    public void sendNaviStart() {
        mSocket.sendNaviStart();
    }

    /**
     * 发送导航结束请求
     */
    public void sendNaviStop() {
        mSocket.sendNaviStop();
    }

    /**
     * 发送投影开始请求
     */
    public void sendReqMirrorStart() {
        mSocket.sendReqMirrorStart();
    }

    /**
     * 发送投影结束请求
     */
    public void sendReqMirrorStop() {
        mSocket.sendReqMirrorStop();
    }

    /**
     * 发送开始导航通知
     */
    public void sendReqNaviStartNotice() {
        // Maps to the socket's sendReqNaviStart, the navigation-projection notice, not the
        // sendNaviStart used by sendNaviStart.
        mSocket.sendReqNaviStart();
    }

    /**
     * 发送结束导航通知
     */
    public void sendReqNaviStopNotice() {
        mSocket.sendReqNaviStop();
    }

    /**
     * 业务消息(TCP)请求
     */
    public void sendTcpCommReq(int msgType, String msgTo, byte[] comm) {
        mSocket.sendTcpCommReq(msgType, msgTo, comm);
    }

    /**
     * 发送视频数据
     */
    public void sendVideoData(byte[] data, int dataSize) {
        // Has no aSync counterpart in this class, so the caller chooses the thread.
        mSocket.sendVideoData(data, dataSize);
    }

    public void setDeviceID(String mDeviceID) {
        this.mDeviceID = mDeviceID;
    }

    /**
     * 投影状态设置
     */
    public void setProjectionStatus(int status) {
        // Any value other than the three Protocol projection states is replaced by
        // PROJECTION_STATUS_CLOSE, so the stored status is always one of those three.
        if (status != Protocol.PROJECTION_STATUS_CLOSE &&
                status != Protocol.PROJECTION_STATUS_MIRROR &&
                status != Protocol.PROJECTION_STATUS_NAV_DATA) {
            Log.e(TAG, "setProjectionStatus: error");
            status = Protocol.PROJECTION_STATUS_CLOSE;
        }
        ConnectionState.projectionStatus = status;
    }

    public void setRecorderAudioFormat(String RecorderAudioFormat) {
        // The format string is stored without checks. It is saved to preferences only while the
        // store exists, which is between starUp and release.
        ConnectionState.recorderAudioFormat = RecorderAudioFormat;
        if (mSharedPref != null) {
            mSharedPref.setAudioEncoderFormat(RecorderAudioFormat);
        }
    }

    public void setRecorderBitRate(int recorderBitRate) {

        // Values below 1,500,000 are raised to that floor. For example, 800000 is stored and saved
        // as 1500000, while 4000000 is kept. Whenever it is saved, the saved value matches
        // ConnectionState.
        if (recorderBitRate < 1500000) {
            ConnectionState.recorderBitRate = 1500000;
            if (mSharedPref != null) {
                mSharedPref.setBitRate(1500000);
            }
        } else {
            ConnectionState.recorderBitRate = recorderBitRate;
            if (mSharedPref != null) {
                mSharedPref.setBitRate(recorderBitRate);
            }
        }
    }

    public void setRecorderFrameRate(int recorderFrameRate) {

        // Floor of 20. For example, 15 becomes 20 in both ConnectionState and the saved
        // preference.
        if (recorderFrameRate < 20) {
            ConnectionState.recorderFrameRate = 20;
            if (mSharedPref != null) {
                mSharedPref.setFrameRate(20);
            }
        } else {
            ConnectionState.recorderFrameRate = recorderFrameRate;
            if (mSharedPref != null) {
                mSharedPref.setFrameRate(recorderFrameRate);
            }
        }
    }

    public void setRecorderKeyFrameInterval(int recoderKeyFrameInterval) {

        // Floor of 1, so zero or any negative value becomes 1.
        if (recoderKeyFrameInterval < 1) {
            ConnectionState.recorderKeyFrameInterval = 1;
            if (mSharedPref != null) {
                mSharedPref.setKeyFrameInterval(1);
            }
        } else {
            ConnectionState.recorderKeyFrameInterval = recoderKeyFrameInterval;
            if (mSharedPref != null) {
                mSharedPref.setKeyFrameInterval(recoderKeyFrameInterval);
            }
        }
    }

    public void setRecorderResolution(String resolution) {
        // matches() must cover the whole string: at least three digits, a lowercase x, then at
        // least three digits. For example, 1920x1080 sets width 1920 and height 1080, while 640x48
        // and 1920X1080 fail. A failure changes nothing and only logs a message, which needs
        // mApplication. A null argument makes matcher throw. A number too large for int, such as
        // 99999999999x720, passes the pattern, but parseInt then throws.
        Pattern p = Pattern.compile("^\\d{3,}x\\d{3,}");
        final Matcher matcher = p.matcher(resolution);
        boolean isMatcher = matcher.matches();
        if (isMatcher) {
            ConnectionState.recorderWidth = Integer.parseInt(resolution.split("x")[0]);
            ConnectionState.recorderHeight = Integer.parseInt(resolution.split("x")[1]);
            if (mSharedPref != null) {
                mSharedPref.setResolution(resolution);
            }
        } else {
            String errStr = mApplication.getString(R.string.base_resolution_format_error);
            Log.e(TAG, "setRecorderResolution: " + errStr);
        }
    }

    public void setRecorderVideoFormat(String RecorderVideoFormat) {
        ConnectionState.recorderVideoFormat = RecorderVideoFormat;
        if (mSharedPref != null) {
            mSharedPref.setVideoEncoderFormat(RecorderVideoFormat);
        }
    }

    public void setScreenEventCallback(IScreenEventCallback screenEventCallback){
        this.mScreenEventCallback = screenEventCallback;
    }

    public void setScreenLandSpace(int landspace) {
        // The cast keeps only the low 8 bits, so values from 0 to 127 are stored unchanged.
        ConnectionState.screenLandSpace = (byte) landspace;
    }

    public void setSocketEventCallback(ISocketEventCallback socketEventCallback) {
        // The listener is also pushed into the current socket. A socket created later by
        // startDevDiscover receives mSocketEventCallback at construction, so this call works
        // before or after starUp.
        this.mSocketEventCallback = socketEventCallback;
        if (mSocket != null) {
            mSocket.setSocketEventCallback(socketEventCallback);
        }
    }

    public void setTransMode(int mode) {
        // mSocket is used without a null check, so this needs starUp to have created the socket.
        mSocket.setTransMode(mode);
    }

    public void setiNetCommCallback(INetCommCallback iNetCommCallback) {
        this.iNetCommCallback = iNetCommCallback;
    }

    public void setmVehicleFirmwareCallback(IVehicleFirmwareCallback iCallback) {
        this.mVehicleFirmwareCallback = iCallback;
    }

    public void setmVehicleInfoEventCallback(IVehicleInfoEventCallback mVehicleInfoEventCallback) {
        this.mVehicleInfoEventCallback = mVehicleInfoEventCallback;
    }

    public void setmVehiclePhotoCallback(IVehiclePhotoCallback iVehiclePhotoCallback) {
        this.mVehiclePhotoCallback = iVehiclePhotoCallback;
    }

    public void setmWifiEventCallback(IWifiApEventCallback callback) {
        this.mWifiEventCallback = callback;
    }

    /**
     * 初始化 结构SDK
     */
    public void starUp(Application application) {

        // Returns at once if setup already ran. release clears the flag.
        if (isInit) {
            return;
        }

        Log.e(TAG, "starUp: public void starUp(Application application)");

        //解除反射限制
        int ret = Reflection.unseal(application);

        // A nonzero result is only logged, and setup continues.
        if (ret != 0) {
            Log.e(TAG, "starUp: 反射限制解除失败.................");
        }

        //先初始化SharedPreference
        mSharedPref = new SharedPreference(application);

        // A shut-down executor cannot be restarted. The pool is nulled because initThreadPool only
        // builds a new pool when pool is null.
        if (pool.isShutdown()) {
            pool = null;
            initThreadPool(new SynchronousQueue<>(), new ThreadPoolExecutor.DiscardOldestPolicy());
        }

        // Runs after mSharedPref is created, which the new socket receives, but before
        // mApplication is set.
        startDevDiscover();

        reflection = new Reflection();
        reflection.init();

        // initStatus and the receiver registrations below need mApplication, so it must be set
        // before them.
        mApplication = application;
        broadcast = new ScreenBroadcast(this);
        // initStatus reads mSharedPref, so the preference store must already exist when this runs.
        initStatus();

        //初始化 wifi 管理
        WifiHelper.getInstance(mApplication);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        mApplication.registerReceiver(broadcast, intentFilter);

        //wifi 事件监听
        wifiBroadCastReceiver = new WifiBroadCastReceiver();
        wifiBroadCastReceiver.setWifiApEventCallback(this);
        // AP state changes are matched by a literal action string.
        mApplication.registerReceiver(wifiBroadCastReceiver, new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"));

        //注册 WifiP2p 广播接收器
        if (Build.VERSION.SDK_INT >= 28) {
            // Created only on API 28+, so the field stays null on older devices and release skips
            // it.
            wiFiDirectBroadcastReceiver = new WiFiDirectBroadcastReceiver();
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(WIFI_P2P_STATE_CHANGED_ACTION);
            mIntentFilter.addAction(WIFI_P2P_PEERS_CHANGED_ACTION);
            mIntentFilter.addAction(WIFI_P2P_CONNECTION_CHANGED_ACTION);
            mIntentFilter.addAction(WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
            mApplication.registerReceiver(wiFiDirectBroadcastReceiver, mIntentFilter);
        }


        // Set only after every step above has finished.
        isInit = true;
    }

    /**
     * 启动按需搜索开发设备
     */
    public void startDevDiscover() {
        Log.e(TAG, "startDevDiscover: startDevDiscover");

        // Skips discovery when the state is already DEV_IS_CONNECT. Otherwise a new socket
        // overwrites the mSocket reference and runs on a pool thread.
        if (ConnectionState.connectStatus != Protocol.DEV_IS_CONNECT) {
            mSocket = new DiscoverSocket(mSharedPref, mSocketEventCallback);
            pool.execute(mSocket);
        }
    }

    /**
     * 启动二维码扫描界面
     */
    public void startScanQrCodeActivity(Activity activity, int reqCode) {

        // The result returns to this activity's onActivityResult with reqCode.
        Intent intent = new Intent(activity, BarcodeScanningActivity.class);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * 停止设备搜索 ，关闭socket
     */
    public void stopDevDiscover() {

        // Closes only a running socket. The mSocket reference is kept afterwards.
        if (mSocket != null && mSocket.isRunning()) {
            mSocket.close();
        }
    }

    /**
     * 发送固件升级数据
     */
    public int syncSendFirmwareData(byte[] data, int length) {

        // Both a nonzero socket result and a missing socket return -1, so callers cannot tell them
        // apart. Only 0 means the data was sent.
        if (mSocket != null) {
            int ret = mSocket.sendFirmwareData(data, length);
            if (ret != 0) {
                Log.e(TAG, "syncSendFirmwareData: 固件数据发送失败...");
                return -1;
            }
        } else {
            return -1;
        }

        return 0;
    }

    /**
     * @param tips     消息内容
     * @param title    通知标题
     * @param senderID 消息发送者ID
     */
    public void syncSendNotification(String tips, String title, String senderID) {
        // No null check: this call needs a socket created by starUp.
        mSocket.sendNotificationInfo(tips, title, senderID);
    }

    /**
     * 发送照片数据
     */
    public int syncSendPhotoData(byte[] data, int length) {

        // Same status rule as syncSendFirmwareData: -1 for a missing socket or any nonzero result,
        // 0 for success.
        if (mSocket != null) {
            int ret = mSocket.sendPhotoData(data, length);
            if (ret != 0) {
                Log.e(TAG, "syncSendFirmwareData: 固件数据发送失败...");
                return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * 下发拍照请求
     */
    public int syncSendReqPhoto(TokenBlock token) {

        // Any nonzero socket result, or no socket at all, returns -1.
        if (mSocket != null) {
            int ret = mSocket.sendReqPhoto(token);
            if (ret != 0) {
                return -1;
            }
        } else {
            return -1;
        }

        return 0;
    }

    public void syncSendReqTimerStamp() {
        // mSocket is used without a null check.
        mSocket.sendReqTimerstamp();
    }

    /**
     * 请求更新固件
     */
    public int syncSendReqUpdateFirmware(TokenBlock token) {
        // Returns -1 for a missing socket or a nonzero socket result, and 0 only on success.
        if (mSocket != null) {
            int ret = mSocket.sendReqUpdateFirmware(token);
            if (ret != 0) {
                return -1;
            }
        } else {
            return -1;
        }

        return 0;
    }

    /**
     * @param imagePath 镜像文件路径
     */
    public void syncSendReqUpdateImageStart(String imagePath) {
        // Does nothing when no socket exists, and reports nothing to the caller.
        if (mSocket != null) {
            mSocket.sendReqUpdateImageStart(imagePath);
        }
    }

    public void syncSendReqUpdateImageStop() {

        if (mSocket != null) {
            mSocket.sendReqUpdateImageStop();
        }
    }

    /**
     * 请求车辆信息
     */
    public void syncSendReqVehicleInfo() {

        // Sends nothing when no socket exists. The reply, if any, arrives through
        // onVehicleInfoCallback.
        if (mSocket != null) {
            mSocket.sendReqVehicleInfo();
        }
    }

    /**
     * 修改车辆参数信息请求
     */
    public void syncSendReqVehicleInfoMod(KeyBundle bundle) {
        // Reports through the listener instead of a return value: 0 on socket success and -1 on
        // any nonzero result. With no socket, the listener is not called at all.
        if (mSocket != null) {

            int ret = mSocket.sendReqVehicleInfoMod(bundle);

            if (ret != 0) {

                if (mVehicleInfoEventCallback != null) {
                    mVehicleInfoEventCallback.onVehicleModifyCallback(-1);
                }
            }else {
                if (mVehicleInfoEventCallback != null) {
                    mVehicleInfoEventCallback.onVehicleModifyCallback(0);
                }
            }
        }
    }

    /**
     * 发送屏幕方向
     */
    public void syncSendScreenOrientation(int cmd, int value) {

        // cmd selects the message and value is the value sent. Only 48 and 49 are acted on; any
        // other value sends nothing.
        switch (cmd) {
            case Protocol.HORIZONTAL_AND_VERTICAL_SWITCH_NOTICE:
                mSocket.sendScreenOrientation(value);
                break;
            case Protocol.SWITCH_SCREEN_NOTICE:
                mSocket.sendScreenOnOff(value);
                break;
        }
    }

    public int syncSendScreenResponse(int msgType, int reqType) {
        // Returns -1 for a missing socket or a nonzero socket result, and 0 only on success.
        if (mSocket != null) {
            int ret = mSocket.sendScreenResponse(msgType, reqType);
            if (ret != 0) {
                return -1;
            }
        } else {
            return -1;
        }

        return 0;
    }

    public void syncsendReqUpdateCutomerStart(String filePath) {

        // Sends nothing and reports nothing when no socket exists. The other update start and stop
        // calls below follow the same rule.
        if (mSocket != null) {
            mSocket.sendReqUpdateCustomerStart(filePath);
        }
    }

    public void syncsendReqUpdateCutomerStop() {

        if (mSocket != null) {
            mSocket.sendReqUpdateCustomerStop();
        }
    }

    public void syncsendReqUpdateDeviceTypeStart(String filePath) {

        if (mSocket != null) {
            mSocket.sendReqUpdateDeviceTypeStart(filePath);
        }
    }

    public void syncsendReqUpdateDeviceTypeStop() {

        if (mSocket != null) {
            mSocket.sendReqUpdateDeviceTypeStop();
        }
    }

    /**
     * WIFI AP 关闭 打印日志
     */
    @Override
    public void wifiApClose() {
        Log.e(TAG, "wifiApClose: -----------------------");
        // While either the P2P flag or the local AP flag is set, the close event is ignored, and
        // the state and listener are left unchanged.
        if (WifiApController.p2pEnabled || WifiBroadCastReceiver.mLocalWifiApEnabled) {
            Log.e(TAG, "wifiApClose: AbstractWifiUtils.mP2pApEnabled) || (WifiBroadCastReceiver.mLocalWifiApEnabled)");
            return;
        }

        // Reflection.SetAphostClose is called only after starUp has finished.
        if (isInit) {
            Reflection.SetAphostClose();
        }

        // Updated before the listener runs, so getWifiApStatus already reads DISABLED inside the
        // callback.
        ConnectionState.wifiApStatus = Protocol.WIFI_AP_STATE_DISABLED;
        if (mWifiEventCallback != null) {
            mWifiEventCallback.wifiApClose();
        }
    }

    /**
     * WIFI AP 打开  打印日志
     */
    @Override
    public void wifiApEnable() {
        Log.e(TAG, "wifiApEnable: -----------------------");
        // The enable event counts only when one of these flags is set. Otherwise the state stays
        // as it was and no listener is called.
        if (WifiApController.p2pEnabled || WifiBroadCastReceiver.mLocalWifiApEnabled) {
            ConnectionState.wifiApStatus = Protocol.WIFI_AP_STATE_ENABLED;
            if (mWifiEventCallback != null) {
                mWifiEventCallback.wifiApEnable();
            }
        }
    }

    /**
     * 初始化一个线程池, 包括初始化几线程等
     *
     * @param workQueue 阻塞队列
     * @param handler   拒绝接收任务 处理器
     */
    private void initThreadPool(SynchronousQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        // Builds a pool only when pool is null, so both the constructor and starUp's rebuild path
        // rely on this check. Idle threads beyond the core count end after 60 seconds.
        if (pool == null) {
            pool = new ThreadPoolExecutor(CORE_POOL_SIZE, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, workQueue, handler);
        }
    }

    /**
     * 初始状态
     */
    private void initStatus() {
        // Device values come from DeviceUtils and recorder settings come from the saved
        // preferences. The AP, Bluetooth and projection states are reset to fixed starting values.
        ConnectionState.systemApiVersion = DeviceUtils.getSystemApiVersion();
        ConnectionState.phoneModel = DeviceUtils.getPhoneModel();
        ConnectionState.deviceBrand = DeviceUtils.getDeviceBrand();
        ConnectionState.cpuArch = DeviceUtils.getCpuArch();
        ConnectionState.screenWidth = DeviceUtils.getScreenWidth(mApplication);
        ConnectionState.screenHeight = DeviceUtils.getScreenHeight(mApplication);
        ConnectionState.screenDensityDpi = DeviceUtils.getScreenDensityDpi(mApplication);
        ConnectionState.screenLandSpace = (byte) DeviceUtils.getScreenRotation(mApplication);
        ConnectionState.wifiApStatus = Protocol.WIFI_AP_STATE_FAILED;
        ConnectionState.bluetoothStatus = -1;
        ConnectionState.projectionStatus = Protocol.PROJECTION_STATUS_CLOSE;
        // The saved resolution is split on x. For example, 1280x720 gives width 1280 and height
        // 720. This relies on the saved value having the WIDTHxHEIGHT form that
        // setRecorderResolution enforces.
        ConnectionState.recorderWidth = Integer.parseInt(mSharedPref.getResolution().split("x")[0]);
        ConnectionState.recorderHeight = Integer.parseInt(mSharedPref.getResolution().split("x")[1]);

        ConnectionState.recorderBitRate = mSharedPref.getBitRate();
        ConnectionState.recorderFrameRate = mSharedPref.getFrameRate();
        ConnectionState.recorderKeyFrameInterval = mSharedPref.getKeyFrameInterval();
        ConnectionState.recorderVideoFormat = mSharedPref.getVideoEncoderFormat();
        ConnectionState.recorderAudioFormat = mSharedPref.getAudioEncoderFormat();
    }

    /**
     * 单例模式
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call.
         */
        private final static BManager instance = new BManager();

        private InstanceHolder() {}

        public static BManager getInstance() {
            return instance;
        }
    }

}
