package com.valvolor.xiaomo.stubs.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.nio.ByteBuffer;

/**
 * STAND-IN camera frame (part of the stand-in camera, see ShadowProcessCameraProvider): a
 * YUV_420_888 picture whose Y plane is the grey picture in front of the lens and whose U and V
 * planes are neutral.
 */
public class StandInFrame implements ImageProxy {

    private final int width;
    private final int height;
    private final PlaneProxy[] planes;
    private Rect crop;

    public StandInFrame(byte[] luminance, int width, int height) {
        this.width = width;
        this.height = height;
        this.crop = new Rect(0, 0, width, height);
        byte[] chroma = new byte[(width / 2) * (height / 2)];
        java.util.Arrays.fill(chroma, (byte) 128);
        planes = new PlaneProxy[]{plane(luminance, width, 1), plane(chroma, width / 2, 1), plane(chroma, width / 2, 1)};
    }

    private static PlaneProxy plane(byte[] bytes, int rowStride, int pixelStride) {
        return new PlaneProxy() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return pixelStride;
            }

            @Override
            public ByteBuffer getBuffer() {
                return ByteBuffer.wrap(bytes);
            }
        };
    }

    @Override
    public void close() {
    }

    @Override
    public Rect getCropRect() {
        return crop;
    }

    @Override
    public void setCropRect(Rect rect) {
        crop = rect;
    }

    @Override
    public int getFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public PlaneProxy[] getPlanes() {
        return planes;
    }

    @Override
    public ImageInfo getImageInfo() {
        return new ImageInfo() {
            @Override
            public TagBundle getTagBundle() {
                return TagBundle.emptyBundle();
            }

            @Override
            public long getTimestamp() {
                return System.nanoTime();
            }

            @Override
            public int getRotationDegrees() {
                return 0;
            }

            @Override
            public void populateExifData(ExifData.Builder exifBuilder) {
            }
        };
    }

    @Override
    public Image getImage() {
        return null;
    }
}
