package com.valvolor.xiaomo.stubs;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.DiscoverSocket;
import com.valvolor.mhbase.data.ConnectionState;
import com.valvolor.mhbase.data.Protocol;
import com.valvolor.mhbase.reflection.Reflection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native library "base" behind com.valvolor.mhbase.reflection.Reflection (not in
 * the project). Robolectric runs these in place of its static initializer (System.loadLibrary)
 * and of the natives the app calls. They frame and send over the live car link, BManager's
 * DiscoverSocket, in the wire format documented in stubs/.../car/StandInCar; the car's replies come
 * back through that socket, which hands them to Reflection's callbacks (onVehicleInfoCallback,
 * onVehicleFirmwareCallback, onVoiceScreenReqCallback, ...). Return values as the app reads them:
 * 0 done, otherwise failed.
 */
@Implements(value = Reflection.class, isInAndroidSdk = false)
public class ShadowReflection {

    @Implementation
    protected static void __staticInitializer__() {
        // no System.loadLibrary("base")
    }

    /** The bridge object; the car link reaches it as BManager.reflection. */
    @Implementation
    protected void init() {
    }

    private static DiscoverSocket link() {
        return BManager.getInstance().getmSocket();
    }

    /** The hotspot is gone: the car cannot be reached any more. */
    @Implementation
    protected static int SetAphostClose() {
        ConnectionState.connectStatus = Protocol.DEV_NOT_CONNECT;
        if (link() != null) {
            link().f();
        }
        return 0;
    }

    @Implementation
    protected static void SetMode(int mode) {
        if (link() != null) {
            link().setTransMode(mode);
        }
    }

    @Implementation
    protected static int sendFirmwareData(byte[] data, int len) {
        return link() == null ? -1 : link().sendFirmwareData(data, len);
    }

    @Implementation
    protected static int sendPhotoData(byte[] data, int len) {
        return link() == null ? -1 : link().sendPhotoData(data, len);
    }
}
