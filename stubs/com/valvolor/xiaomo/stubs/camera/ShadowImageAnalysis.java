package com.valvolor.xiaomo.stubs.camera;

import androidx.camera.core.ImageAnalysis;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * STAND-IN camera, part 2 (see ShadowProcessCameraProvider): keeps the analyzer the app sets so
 * the stand-in camera can hand it frames.
 */
@Implements(value = ImageAnalysis.class, isInAndroidSdk = false)
public class ShadowImageAnalysis {

    Executor executor;
    ImageAnalysis.Analyzer analyzer;

    @Implementation
    protected void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    @Implementation
    protected void clearAnalyzer() {
        this.analyzer = null;
    }
}
