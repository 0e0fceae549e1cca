package com.leo.mhlogin.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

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
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageRes)
                .showImageOnFail(defaultImageRes)
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(corner))
                .build();
        ImageLoader.getInstance().displayImage(url, this, options);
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
