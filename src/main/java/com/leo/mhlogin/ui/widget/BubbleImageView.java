package com.leo.mhlogin.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Image inside a message bubble, loaded from a url ("file://" for local files) and reporting the
 * loading steps to its callback.
 */
public class BubbleImageView extends ImageView {

    private ImageLoaddingCallback imageLoaddingCallback;

    public BubbleImageView(Context context) {
        super(context);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoaddingCallback(ImageLoaddingCallback callback) {
        this.imageLoaddingCallback = callback;
    }

    public void setImageUrl(String url) {
        ImageLoader.getInstance().displayImage(url, this, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (imageLoaddingCallback != null) imageLoaddingCallback.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (imageLoaddingCallback != null) imageLoaddingCallback.onLoadingFailed(imageUri, view);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (imageLoaddingCallback != null) imageLoaddingCallback.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (imageLoaddingCallback != null) imageLoaddingCallback.onLoadingCanceled(imageUri, view);
            }
        });
    }

    public interface ImageLoaddingCallback {
        void onLoadingStarted(String imageUri, View view);

        void onLoadingFailed(String imageUri, View view);

        void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

        void onLoadingCanceled(String imageUri, View view);
    }
}
