package com.leo.mhlogin.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.leo.mhlogin.ui.helper.GifAnimationDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF read from a stream, all frames decoded up front.
 */
public class GifView extends ImageView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifStream(InputStream in) {
        try {
            GifAnimationDrawable drawable = new GifAnimationDrawable(in, true, null, null, new Handler(Looper.getMainLooper()));
            setImageDrawable(drawable);
            drawable.start();
        } catch (IOException e) {
            setImageDrawable(null);
        }
    }
}
