/*
 * STAND-IN (test source root, not app code): the phone's cameras. Registers a back camera and a
 * front camera (16:9 and 4:3 sizes for preview, recording and JPEG) with Robolectric's camera
 * manager, so the record screen finds and opens a camera. Tests call install(), the start
 * startForApp().
 */
package com.valvolor.xiaomo.stubs.media;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

public final class StandInCamera {
    private static final int HAL_FORMAT_JPEG = 0x21;
    private static final Size[] SIZES = {new Size(1280, 720), new Size(1920, 1080), new Size(1440, 1080)};

    private StandInCamera() {
    }

    public static void install(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        add(manager, "0", CameraCharacteristics.LENS_FACING_BACK, 90);
        add(manager, "1", CameraCharacteristics.LENS_FACING_FRONT, 270);
    }

    /** For the start (AppStart's stand-in list): the cameras of the phone the app runs on. */
    public static void startForApp() {
        install(RuntimeEnvironment.getApplication());
    }

    private static void add(CameraManager manager, String id, int facing, int orientation) {
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        for (Size s : SIZES) {
            map.addOutputSize(s).addOutputSize(HAL_FORMAT_JPEG, s);
        }
        CameraCharacteristics ch = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics sch = shadowOf(ch);
        sch.set(CameraCharacteristics.LENS_FACING, facing);
        sch.set(CameraCharacteristics.SENSOR_ORIENTATION, orientation);
        sch.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        shadowOf(manager).addCamera(id, ch);
    }
}
