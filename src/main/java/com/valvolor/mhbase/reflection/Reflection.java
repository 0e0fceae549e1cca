/*
 * Bridges Java to a native library named "base". Native methods send commands and data out, and
 * instance callbacks pass results back to the BManager singleton or to the callbacks registered on
 * it. Each callback looks up BManager.getInstance() when it runs, so that singleton has to be
 * ready before any callback fires. Separately, unseal acts only on SDK 28 and 29. It first calls
 * BootstrapClass.exemptAll. If that returns false, it writes the embedded Base64 data to a dex
 * file, loads a class of the same canonical name from it and calls its exemptAll by reflection.
 */
package com.valvolor.mhbase.reflection;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.valvolor.mhbase.BManager;

import dalvik.system.DexFile;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class Reflection {
    private static final String TAG = "Reflection";

    /**
     * Base64 text that is decoded with flag 2 in unsealByDexFile. It is used only there and is
     * never parsed as anything else in Java.
     */
    private static final String DEX = "ZGV4CjAzNQCl4EprGS2pXI/v3OwlBrlfRnX5rmkKVdN0CwAAcAAAAHhWNBIAAAAAAAAAAMgKAABEAAAAcAAAABMAAACAAQAACwAAAMwBAAAMAAAAUAIAAA8AAACwAgAAAwAAACgDAADsBwAAiAMAABYGAAAYBgAAHQYAACcGAAAvBgAAPwYAAEsGAABbBgAAcAYAAIIGAACJBgAAkQYAAJQGAACYBgAAnAYAAKIGAAClBgAAqgYAAMUGAADrBgAABwcAABsHAAAuBwAARAcAAFgHAABsBwAAgAcAAJcHAACzBwAA2wcAAAIIAAAlCAAAMQgAAEIIAABLCAAAUAgAAFMIAABhCAAAbwgAAHMIAAB2CAAAeggAAI4IAACjCAAAuAgAAMEIAADaCAAA3QgAAOUIAADwCAAA+QgAAAoJAAAeCQAAMQkAAD0JAABFCQAAUgkAAGwJAAB0CQAAfQkAAJgJAAChCQAArQkAAMUJAADXCQAA3QkAAOUJAADzCQAACwAAABEAAAASAAAAEwAAABQAAAAVAAAAFwAAABgAAAAZAAAAGgAAABsAAAAcAAAAHQAAAB4AAAAjAAAAJwAAACkAAAAqAAAAKwAAAAwAAAAAAAAA3AUAAA0AAAAAAAAA5AUAAA4AAAAAAAAA7AUAAA8AAAACAAAAAAAAABAAAAAGAAAA+AUAABAAAAAKAAAAAAYAACMAAAAOAAAAAAAAACYAAAAOAAAACAYAACcAAAAPAAAAAAAAACgAAAAPAAAACAYAACgAAAAPAAAAEAYAAAIAAAA/AAAAAwAAACEAAAALAAcABAAAAAsABwAFAAAACwAPAAkAAAALAAcACgAAAAsAAAAkAAAACwAHACUAAAAMAAcAIgAAAAwABgA9AAAADAAKAD4AAAANAAcAIgAAAAEAAwAzAAAABAACAC4AAAAFAAUANAAAAAYABgADAAAACAAHADcAAAAKAAQANgAAAAsABgADAAAADAAGAAIAAAAMAAYAAwAAAAwACQAvAAAADAAKAC8AAAAMAAgAMAAAAA0ABgADAAAADQABAEEAAAANAAAAQgAAAAsAAAARAAAABgAAAAAAAAAIAAAAAAAAAHgKAABmCgAADAAAABEAAAAGAAAAAAAAAAcAAAAAAAAAjgoAAHIKAAANAAAAAQAAAAYAAAAAAAAAIAAAAAAAAACxCgAAdQoAAAEAAQABAAAAAwoAAAQAAABwEAMAAAAOAAoAAAADAAEACAoAAHsAAABgBQEAEwYcADRlbQAcBQUAGgYxABIXI3cQABIIHAkHAE0JBwhuMAIAZQcMARwFBQAaBjQAEicjdxAAEggcCQcATQkHCBIYHAkQAE0JBwhuMAIAZQcMAhIFEhYjZhEAEgcaCC0ATQgGB24wBQBRBgwEHwQFABIlI1URABIGGgc1AE0HBQYSFhIHTQcFBm4wBQBCBQwDHwMKABIlI1URABIGGgc+AE0HBQYSFhIXI3cQABIIHAkSAE0JBwhNBwUGbjAFAEIFDAUfBQoAaQUKABIFEgYjZhEAbjAFAFMGDAVpBQkADgANABoFBgAaBjsAcTABAGUAKPcAAAYAAABrAAEAAQEJcgEAAQABAAAANwoAAAQAAABwEAMAAAAOAAMAAQABAAAAPAoAAAsAAAASECMAEgASAU0CAAFxEAoAAAAKAA8AAAAIAAEAAwABAEIKAAAdAAAAEhESAmIDCQA4AwYAYgMKADkDBAABIQ8BYgMKAGIECQASFSNVEQASBk0HBQZuMAUAQwUo8g0AASEo7wAADAAAAA0AAQABAQkaAwAAAAEAAABSCgAADQAAABIQIwASABIBGgIPAE0CAAFxEAoAAAAKAA8AAAABAAEAAQAAAFcKAAAEAAAAcBADAAAADgAEAAEAAQAAAFwKAAAeAAAAEgBgAQEAEwIcADUhAwAPAHEACwAAAAoBOQH7/xoAMgBxEAQAAABuEAAAAwAMAFIAAABxEA4AAAAKACjqAQAAAAAAAAABAAAAAQAAAAMAAAAHAAcACQAAAAIAAAAGABEAAgAAAAcAEAABAAAABwAAAAEAAAASAAAAAzEuMAAIPGNsaW5pdD4ABjxpbml0PgAOQVBQTElDQVRJT05fSUQACkJVSUxEX1RZUEUADkJvb3RzdHJhcENsYXNzABNCb290c3RyYXBDbGFzcy5qYXZhABBCdWlsZENvbmZpZy5qYXZhAAVERUJVRwAGRkxBVk9SAAFJAAJJSQACSUwABElMTEwAAUwAA0xMTAAZTGFuZHJvaWQvY29udGVudC9Db250ZXh0OwAkTGFuZHJvaWQvY29udGVudC9wbS9BcHBsaWNhdGlvbkluZm87ABpMYW5kcm9pZC9vcy9CdWlsZCRWRVJTSU9OOwASTGFuZHJvaWQvdXRpbC9Mb2c7ABFMamF2YS9sYW5nL0NsYXNzOwAUTGphdmEvbGFuZy9DbGFzczwqPjsAEkxqYXZhL2xhbmcvT2JqZWN0OwASTGphdmEvbGFuZy9TdHJpbmc7ABJMamF2YS9sYW5nL1N5c3RlbTsAFUxqYXZhL2xhbmcvVGhyb3dhYmxlOwAaTGphdmEvbGFuZy9yZWZsZWN0L01ldGhvZDsAJkxtZS93ZWlzaHUvZnJlZXJlZmxlY3Rpb24vQnVpbGRDb25maWc7ACVMbWUvd2Vpc2h1L3JlZmxlY3Rpb24vQm9vdHN0cmFwQ2xhc3M7ACFMbWUvd2Vpc2h1L3JlZmxlY3Rpb24vUmVmbGVjdGlvbjsAClJlZmxlY3Rpb24AD1JlZmxlY3Rpb24uamF2YQAHU0RLX0lOVAADVEFHAAFWAAxWRVJTSU9OX0NPREUADFZFUlNJT05fTkFNRQACVkwAAVoAAlpMABJbTGphdmEvbGFuZy9DbGFzczsAE1tMamF2YS9sYW5nL09iamVjdDsAE1tMamF2YS9sYW5nL1N0cmluZzsAB2NvbnRleHQAF2RhbHZpay5zeXN0ZW0uVk1SdW50aW1lAAFlAAZleGVtcHQACWV4ZW1wdEFsbAAHZm9yTmFtZQAPZnJlZS1yZWZsZWN0aW9uABJnZXRBcHBsaWNhdGlvbkluZm8AEWdldERlY2xhcmVkTWV0aG9kAApnZXRSdW50aW1lAAZpbnZva2UAC2xvYWRMaWJyYXJ5ABhtZS53ZWlzaHUuZnJlZXJlZmxlY3Rpb24ABm1ldGhvZAAHbWV0aG9kcwAZcmVmbGVjdCBib290c3RyYXAgZmFpbGVkOgAHcmVsZWFzZQAKc1ZtUnVudGltZQAWc2V0SGlkZGVuQXBpRXhlbXB0aW9ucwAQdGFyZ2V0U2RrVmVyc2lvbgAEdGhpcwAGdW5zZWFsAAx1bnNlYWxOYXRpdmUADnZtUnVudGltZUNsYXNzAAYABw4AFgAHDmr/AwEyCwEVEAMCNQvwBAREBhcBEg8DAzYLARsPqQUCBQMFBBkeAwAvCgAOAAcOACwBOgcOADYBOwcsnRriAQEDAC8KHgBIAAcOAA0ABw4AEwEtBx1yGWtaAAYXOBc8HxcABAEXAQEXBgEXHwYAAQACGQEZARkBGQEZARkGgYAEiAcDAAUACBoBCgEKB4iABKAHAYGABLQJAQnMCQGJAfQJAQnMCgEAAwALGgyBgAT4CgEJkAsBigIAAAAADgAAAAAAAAABAAAAAAAAAAEAAABEAAAAcAAAAAIAAAATAAAAgAEAAAMAAAALAAAAzAEAAAQAAAAMAAAAUAIAAAUAAAAPAAAAsAIAAAYAAAADAAAAKAMAAAEgAAAIAAAAiAMAAAEQAAAHAAAA3AUAAAIgAABEAAAAFgYAAAMgAAAIAAAAAwoAAAUgAAADAAAAZgoAAAAgAAADAAAAeAoAAAAQAAABAAAAyAoAAA==";

    static {
        // Runs the first time the class is used, so every native method below depends on this
        // library. If the library cannot be found, class initialisation fails with an
        // UnsatisfiedLinkError.
        System.loadLibrary("base");
    }

    /**
     * Chooses where the dex file is written. With a context it uses the context's code cache
     * directory. Without one it uses the java.io.tmpdir property, and returns null when that
     * property is empty or names a path that does not exist.
     */
    private static File getCodeCacheDir(Context context) {
        if (context != null) {
            return context.getCodeCacheDir();
        }
        String tempDir = System.getProperty("java.io.tmpdir");
        if (TextUtils.isEmpty(tempDir)) {
            return null;
        }
        File file = new File(tempDir);
        if (!file.exists()) {
            return null;
        }
        return file;
    }

    /**
     * Returns 0 when nothing is needed or the step succeeded, and -1 only when the dex route
     * fails. For example, on SDK 27 or 30 it returns 0 at once and calls nothing. On SDK 29 it
     * calls BootstrapClass.exemptAll and moves on to the dex route only if that call returns
     * false.
     */
    public static int unseal(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 28 || sdkInt >= 30) {
            return 0;
        }
        if (BootstrapClass.exemptAll()) {
            return 0;
        }
        return unsealByDexFile(context) ? 0 : -1;
    }

    private static boolean unsealByDexFile(Context context) {
        // Flag 2 is Base64.NO_WRAP. Decoding runs before the directory check, so it happens even
        // when the method then returns false.
        byte[] dexBytes = Base64.decode(Reflection.DEX, 2);
        File codeCacheDir = getCodeCacheDir(context);
        if (codeCacheDir == null) {
            return false;
        }
        // The file is named after the current time in milliseconds, so each call normally gets a
        // fresh path. Two calls in the same millisecond would write to the same file.
        File file = new File(codeCacheDir, System.currentTimeMillis() + ".dex");
        try {
            // try-with-resources closes the stream before DexFile opens the file, so all the bytes
            // are on disk by the time it is read.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(dexBytes);
            }
            DexFile dexFile = new DexFile(file);
            // The class is looked up by the local BootstrapClass's canonical name, but it is
            // defined from the written dex file and not from the app's own copy.
            Class<?> loadClass = dexFile.loadClass(BootstrapClass.class.getCanonicalName(), null);
            Method declaredMethod = loadClass.getDeclaredMethod("exemptAll");
            // exemptAll is invoked as a static method with a null receiver. If the result is not a
            // Boolean, the cast below throws and the catch returns false.
            Object invoke = declaredMethod.invoke(null);
            // The file is only needed for loading, so the code tries to delete it once the call
            // has run. The catch block tries the same, so both paths attempt cleanup.
            if (file.exists()) {
                file.delete();
            }
            return ((Boolean) invoke).booleanValue();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (file.exists()) {
                file.delete();
            }
            return false;
        }
    }

    /**
     * Has no body in Java and relies on the library loaded in the static block.
     */
    public native void init();

    /**
     * 刷新时间
     */
    public void onSchoolTime(int time) {
        // Passes the time value through unchanged to the listener returned by the socket's a()
        // accessor.
        BManager.getInstance().getmSocket().a().onTimingResponce(time);
    }


    /**
     * 车机端连接方式回调
     */
    public void onDevLinkCallback(int connectionType) {
        // Only a connection type of exactly 0 takes the first branch. Every other value, including
        // negative ones, takes the second.
        if (connectionType == 0) {
            BManager.getInstance().getmSocket().e();
        } else {
            BManager.getInstance().getmSocket().f();
        }
    }

    /**
     * 搜索请求回调
     */
    public void onSearchReqCallback(int reqType, byte[] data) {
        Log.e(TAG, "onSearchReqCallback: onSearchReqCallback");
        // When no callback is registered, the request type and data are only logged and then
        // dropped.
        if (BManager.getInstance().getiNetCommCallback() != null) {
            Log.e(TAG, "onSearchReqCallback: callback    -------------------------");
            BManager.getInstance().getiNetCommCallback().f(reqType, data);
        } else {
            Log.e(TAG, "onSearchReqCallback:  BaseManager.getInstance().getiNetCommCallback() is null");
        }
    }

    public void onStartScreenProjectionResCallback() {
        // Start and stop responses carry no data and go to the same listener that receives the
        // time value.
        BManager.getInstance().getmSocket().a().onStartProjectionResponce();
    }

    public void onStopScreenProjectionResCallback() {
        BManager.getInstance().getmSocket().a().onStopProjectionResponce();
    }

    /**
     * 车机固件回调
     */
    public void onVehicleFirmwareCallback(int state) {
        Log.e(TAG, "onVehicleFirmwareCallback: 收到    车辆固件更新通知响应");
        // The state is forwarded unchanged, so BManager decides what each value means.
        BManager.getInstance().onFirmwareUpResponse(state);
    }

    /**
     * 开机图片更新回调
     */
    public void onVehicleFirmwarePhotoCallback(int state) {
        Log.e(TAG, "onVehicleFirmwarePhotoCallback: 收到    开机图片更新通知响应");
        BManager.getInstance().onFirmwarePhotoResponse(state);
    }

    /**
     * 车机完成固件升级
     */
    public void onVehicleFirmwareUpComplete(int type) {
        Log.e(TAG, "onVehicleFirmwareUpComplete: 收到    车辆固件更新完成响应...");
        BManager.getInstance().onFirmwareUpFinish(type);
    }

    /**
     * 车机信息修改回调
     */
    public void onVehicleInfoModCallback(int state) {
        // With no vehicle info callback registered, the state is ignored without logging, unlike
        // onVehicleInfoCallback, which logs the missing callback.
        if (BManager.getInstance().getmVehicleInfoEventCallback() != null) {
            BManager.getInstance().getmVehicleInfoEventCallback().onVehicleModifyCallback(state);
        }
    }

    /**
     * 车机信息回调
     */
    public void onVehicleInfoCallback(byte[] info) {
        if (BManager.getInstance().getmVehicleInfoEventCallback() != null) {
            BManager.getInstance().getmVehicleInfoEventCallback().onVehicleInfoCallback(info);
        } else {
            Log.e(TAG, "onVehicleInfoCallback:  BaseManager.getInstance().getmVehicleInfoEventCallback() is null");
        }
    }

    /**
     * 语音切屏请求指令的响应
     */
    public void onVoiceScreenReqCallback(int screenType, byte[] state) {
        // Both the screen type and the state bytes are forwarded as they are, with no null or
        // length check in Java.
        BManager.getInstance().onVoiceScreenReq(screenType, state);
    }

    //拷贝
    public static native int directMemcpy(ByteBuffer dstBuffer, int dstOffset, ByteBuffer srcBuffer, int srcOffset, int length);

    /**
     * The TCP and UDP init calls return ints whose meaning is defined only in native code.
     */
    public static native int phone_tcp_socket_init();

    public static native int phone_udp_socket_init();

    /**
     * Takes and returns plain Object, so all type handling of the argument and result is left to
     * native code.
     */
    public static native Object udp_server_task(Object o);

    /**
     * The Java class keeps no copy of this flag, so its state lives entirely on the native side
     * and is read back through the getter.
     */
    public static native void setUdpServerStartFlag(boolean flag);

    public static native boolean getUdpServerStartFlag();
    /**
     * Works the same way as the UDP flag pair: the value is set and read across the JNI boundary.
     */
    public static native void setTcpServerStartFlag(boolean flag);
    public static native boolean getTcpServerStartFlag();
    public static native void SetMode(int int_value);
    public static native int getDeviceID();

    private static native int unsealNative(int sdkInt);


    /**
     * 发送图片数据
     */
    public static native int sendPhotoData(byte[] data, int data_len);

    /**
     * 发送请求导航指令
     */
    public static native int sendReqNaviStart();

    public static native int sendNaviStart();

    /**
     * 发送请求停止导航指令
     */
    public static native int sendReqNaviStop();

    public static native int sendNaviStop();

    /**
     * 发送图片请求
     */
    public static native int sendReqPhoto(byte[] data);

    /**
     * 请求时间戳
     */
    public static native int sendReqTimerstamp();


    /**
     * 请求修改车机信息
     */
    public static native int sendReqModVehicleInfo(byte[] data);

    /**
     * 发送导航数据
     */
    public static native int sendNaviDataInfo(byte[] data, String infostr);

    /**
     * 发送车机固件消息
     */
    public static native int sendReqUpdateFirmware(byte[] move);

    /**
     * 开始更新开机图片
     */
    public static native int sendReqUpdateImageStart(String timestr);

    /**
     * 停止发送开机图片
     */
    public static native int sendReqUpdateImageStop();

    /**
     * The start calls in these pairs take a string and the stop calls take nothing, so any state
     * between start and stop is kept in native code.
     */
    public static native int sendReqUpdateDeviceTypeStart(String timestr);

    public static native int sendReqUpdateDeviceTypeStop();

    public static native int sendReqUpdateCutomerStart(String timestr);

    public static native int sendReqUpdateCutomerStop();

    public static native int sendNaviLocal(String timestr);

    /**
     * 发送固件数据
     */
    public static native int sendFirmwareData(byte[] sendPhoto, int totalSize);

    /**
     * Sends three strings as one notification, with no null check in Java.
     */
    public static native int sendNotificationInfo(String type, String from, String text);

    public static native int sendReqVehicleInfo();

    /**
     * 发送信息
     */
    public static native int sendMsg(byte data_type, byte sub_type, byte[] data, int offset, int send_len);

    /**
     * The conversion happens entirely in native code; Java only passes the password in and gets a
     * string back.
     */
    public static native String wifiPasswdConversion(String password);

    /**
     * Sends a byte array payload with an int type and a string subtype.
     */
    public static native int sendTcpCommandMessage(int data_type, String sub_type, byte[] data);

    /**
     * Differs from sendTcpCommandMessage only in taking the payload as a String rather than a byte
     * array.
     */
    public static native int sendCommandMessage(int data_type, String sub_type, String data);

    /**
     * 请求开始投屏
     */
    public static native int sendReqMirrorStart();

    /**
     * 请求停止投屏
     */
    public static native int sendReqMirrorStop();

    /**
     * 发送视频数据，数据类型为byte数组
     */
    public static native int sendVideoData(byte[] data, int size, int frame_type);

    /**
     * 发送视频数据，数据类型为ByteBuffer
     */
    public static native int sendVideoData1(ByteBuffer data,int limit, int position,int frame_type);

    /**
     * 发送视频和图片切换请求
     */
    public static native int sendSwithVideoPhoto(int type);

    /**
     * 发送语音切屏消息响应
     */
    public static native int sendVoiceScreenReqResponse(int what, int arg1);

    /**
     * 发送屏幕开关状态
     */
    public static native int sendScreenOnOff(int screenState);

    /**
     * Takes an int like sendScreenOnOff, and its meaning is also fixed in native code.
     */
    public static native int sendScreenOrientation(int screenState);

    /**
     * Takes no arguments and returns an int status from native code.
     */
    public static native int SetAphostClose();
}
