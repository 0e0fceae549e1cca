/*
 * Stand-in for the camera's JPEG output (test only). Robolectric's ImageReader hands out images
 * without pixel planes; this shadow gives each JPEG image one plane holding a real JPEG of the
 * image's size, as a camera would deliver it.
 */
package com.valvolor.xiaomo.stubs.media;

import android.graphics.ImageFormat;
import android.media.Image;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
public class ShadowCameraImage extends ShadowImageReader.ShadowSurfaceImage {
    @RealObject
    private Image image;

    @Implementation
    protected Image.Plane[] getPlanes() throws IOException {
        int w = image.getWidth(), h = image.getHeight();
        BufferedImage picture = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, image.getFormat() == ImageFormat.JPEG ? "jpg" : "png", out);
        try {
            Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Object plane = ReflectionHelpers.callConstructor(planeClass,
                    ClassParameter.from(image.getClass(), image),
                    ClassParameter.from(int.class, w * 3),
                    ClassParameter.from(int.class, 3),
                    ClassParameter.from(ByteBuffer.class, ByteBuffer.wrap(out.toByteArray())));
            return new Image.Plane[] {(Image.Plane) plane};
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
