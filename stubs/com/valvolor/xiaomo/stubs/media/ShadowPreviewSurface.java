/*
 * Stand-in for the display side of a TextureView (test only). Robolectric draws without hardware,
 * so a TextureView never gets its SurfaceTexture; this shadow hands one to the view's listener
 * once the view is attached (after the pending layout), and takes it back when the view is
 * detached, as the display would.
 */
package com.valvolor.xiaomo.stubs.media;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(TextureView.class)
public class ShadowPreviewSurface extends ShadowTextureView {
    @RealObject
    private TextureView view;
    private SurfaceTexture texture;

    @Implementation
    protected void onAttachedToWindow() {
        reflector(TextureViewReflector.class, view).onAttachedToWindow();
        view.post(() -> {
            TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
            if (texture == null && listener != null && view.isAttachedToWindow()) {
                texture = new SurfaceTexture(0);
                listener.onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
            }
        });
    }

    @Implementation
    protected void onDetachedFromWindowInternal() {
        TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
        if (texture != null && listener != null) {
            listener.onSurfaceTextureDestroyed(texture);
        }
        texture = null;
        reflector(TextureViewReflector.class, view).onDetachedFromWindowInternal();
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();

        @Direct
        void onDetachedFromWindowInternal();
    }
}
