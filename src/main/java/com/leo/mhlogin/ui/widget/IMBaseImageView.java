package com.leo.mhlogin.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.file.ImageLoaderUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Avatar image: loads a url through the shared image loader with rounded corners, or shows the
 * default image when there is no url.
 */
public class IMBaseImageView extends ImageView {

    private String imageUrl;
    private int defaultImageRes;
    private int corner;

    public IMBaseImageView(Context context) {
        super(context);
    }

    public IMBaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
        if (TextUtils.isEmpty(url)) {
            setImageResource(defaultImageRes);
            return;
        }
        ImageLoader.getInstance().displayImage(url, this, ImageLoaderUtils.getRoundedOptions(corner, defaultImageRes));
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setDefaultImageRes(int defaultImageRes) {
        this.defaultImageRes = defaultImageRes;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }
}
