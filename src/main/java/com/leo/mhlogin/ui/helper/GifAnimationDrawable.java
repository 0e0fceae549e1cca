package com.leo.mhlogin.ui.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.kit.core.media.image.GifDecoder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * {@link AnimationDrawable} built from a decoded GIF. The first frame is decoded at once,
 * the remaining frames either immediately or later through the supplied handler.
 */

public class GifAnimationDrawable extends AnimationDrawable {

    public Handler handler;
    private Bitmap currentFrame;

    private GifDecoder decoder;
    private int width;
    private int height;

    /**
     * Takes only the first frame now; the others are posted to handler only when handlerThread is
     * non-null, otherwise only the first frame is ever added.
     */
    public GifAnimationDrawable(InputStream is, HandlerThread handlerThread, Handler handler,
                                Handler update) throws IOException {
        this(is, false, handlerThread, handler, update);
    }

    @Override public int getIntrinsicHeight() {
        return height;
    }

    @Override public int getIntrinsicWidth() {
        return width;
    }

    @Override public int getMinimumHeight() {
        return height;
    }

    @Override public int getMinimumWidth() {
        return width;
    }

    /**
     * Loads the GIF as indicated by the supplied <code>InputStream</code>.
     *
     * @param input  The supplied <code>InputStream</code>.
     * @param waitTillDone If true then the method does not return until
     *                     the Drawable is ready for display; if false then
     *                     the remaining frames are loaded through the supplied
     *                     handler when a thread is given.
     * @throws IOException if the GIF can not be read.
     */
    public GifAnimationDrawable(InputStream input, boolean waitTillDone, HandlerThread handlerThread,
                                Handler handler, Handler update) throws IOException {
        // A stream that is already buffered is read directly; any other stream gets a 32 KB (32768
        // byte) buffer first.
        if (BufferedInputStream.class.isInstance(input)) {
            this.decoder = new GifDecoder();
            this.decoder.read(input);
        } else {
            this.decoder = new GifDecoder();
            this.decoder.read(new BufferedInputStream(input, 32 * 1024));
        }

        // Frame 0 is decoded eagerly so the intrinsic and minimum sizes are known before the
        // constructor returns. All four size getters report frame 0's dimensions.
        currentFrame = this.decoder.getFrame(0);

        height = currentFrame.getHeight();
        width = currentFrame.getWidth();
        addFrame(new BitmapDrawable(currentFrame), this.decoder.getDelay(0));
        // The field keeps the update handler, not the handler parameter; frameUpdater posts its
        // setVisible call to this one.
        this.handler = update;
        if (waitTillDone) {
            frameUpdater.run();
        } else if (handlerThread != null) {
            handler.postDelayed(frameUpdater, 0);
        }

    }

    /**
     * With no thread or handler, only the first frame is ever added, so the drawable shows a
     * single still image.
     */
    public GifAnimationDrawable(InputStream stream) throws IOException {
        this(stream, false, null, null, null);
    }

    private Runnable frameUpdater = new Runnable() {
        @Override
        public void run() {

            decoder.reset();
            int frameCount = decoder.getFrameCount();
            // Starts at 1 because frame 0 was added in the constructor.
            for (int i = 1; i < frameCount; i++) {
                final Bitmap frame = decoder.getFrame(i);
                currentFrame = frame;
                final int delay = decoder.getDelay(i);
                if (handler != null && handler.getLooper() != Looper.myLooper()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            addFrame(new BitmapDrawable(frame), delay);
                        }
                    });
                } else {
                    addFrame(new BitmapDrawable(frame), delay);
                }
            }

            // Repeat behaviour is set only when the animation is not already running as a looping,
            // visible drawable.
            if (!isRunning() || isOneShot() || !isVisible()) {
                // A loop count of 0 keeps the animation repeating; any other value plays it once.
                setOneShot(decoder.getLoopCount() != 0);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Restart is true, so playback begins again from the first frame with all
                        // frames now present.
                        setVisible(true, true);
                    }
                });
            }

            // The decoder is released once all frames are added, so this runnable may run only
            // once per instance.
            decoder = null;
        }
    };
}
