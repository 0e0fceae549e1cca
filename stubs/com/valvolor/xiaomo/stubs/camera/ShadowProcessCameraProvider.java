package com.valvolor.xiaomo.stubs.camera;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.concurrent.RejectedExecutionException;

/**
 * STAND-IN for the phone's back camera (a device; CameraX has no camera under Robolectric). The app
 * gets a ProcessCameraProvider at once; bindToLifecycle starts a "lens" thread that hands every
 * bound ImageAnalysis a frame of the picture put in front of it with show() (a grey picture, one
 * luminance byte per pixel), every 100 ms until the owner is destroyed or unbound. The Camera it
 * returns keeps the torch state.
 */
@Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
public class ShadowProcessCameraProvider {

    private static volatile byte[] scene;
    private static volatile int sceneWidth;
    private static volatile int sceneHeight;
    private static volatile boolean torch;
    private static volatile Thread lens;

    /** Puts a picture in front of the lens. */
    public static void show(byte[] luminance, int width, int height) {
        sceneWidth = width;
        sceneHeight = height;
        scene = luminance;
    }

    public static boolean isTorchOn() {
        return torch;
    }

    /** Takes the picture away and stops the lens; tests call it after themselves. */
    public static void reset() {
        stopLens();
        scene = null;
        torch = false;
    }

    private static void stopLens() {
        Thread t = lens;
        lens = null;
        if (t != null) {
            t.interrupt();
        }
    }

    @Implementation
    protected static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(ReflectionHelpers.callConstructor(ProcessCameraProvider.class,
                ReflectionHelpers.ClassParameter.from(LifecycleCameraProviderImpl.class, new LifecycleCameraProviderImpl())));
    }

    @Implementation
    protected void unbindAll() {
        stopLens();
    }

    @Implementation
    protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        stopLens();
        Thread t = new Thread(() -> {
            while (lens == Thread.currentThread()
                    && owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                byte[] picture = scene;
                for (UseCase u : useCases) {
                    if (picture != null && u instanceof ImageAnalysis) {
                        ShadowImageAnalysis a = Shadow.extract(u);
                        if (a.analyzer != null) {
                            StandInFrame frame = new StandInFrame(picture, sceneWidth, sceneHeight);
                            ImageAnalysis.Analyzer analyzer = a.analyzer;
                            try {
                                a.executor.execute(() -> analyzer.analyze(frame));
                            } catch (RejectedExecutionException e) {
                                return;
                            }
                        }
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "stand-in-camera");
        t.setDaemon(true);
        lens = t;
        t.start();
        CameraControl control = (CameraControl) Proxy.newProxyInstance(CameraControl.class.getClassLoader(),
                new Class<?>[]{CameraControl.class}, (proxy, m, args) -> {
                    if (m.getName().equals("enableTorch")) {
                        torch = (Boolean) args[0];
                    }
                    return m.getReturnType() == ListenableFuture.class ? Futures.immediateFuture(null) : null;
                });
        return (Camera) Proxy.newProxyInstance(Camera.class.getClassLoader(), new Class<?>[]{Camera.class},
                (proxy, m, args) -> {
                    switch (m.getName()) {
                        case "getCameraControl":
                            return control;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "stand-in back camera";
                        default:
                            return null;
                    }
                });
    }
}
