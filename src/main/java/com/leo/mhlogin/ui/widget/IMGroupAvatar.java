package com.leo.mhlogin.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valvolor.xiaomo.R;

import java.util.ArrayList;

/**
 * Group avatar: the members' avatars (at most nine) tiled in a square grid, each with rounded
 * corners; a member without a loaded avatar shows the default one.
 */
public class IMGroupAvatar extends ImageView {

    private static final int MAX_COUNT = 9;

    private int viewSize;
    private int childCorner;
    private int parentPadding;
    private String avatarUrlAppend = "";
    private Bitmap[] avatars = new Bitmap[0];
    private Bitmap defaultAvatar;

    public IMGroupAvatar(Context context) {
        super(context);
    }

    public IMGroupAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewSize(int viewSize) {
        this.viewSize = viewSize;
    }

    public void setChildCorner(int childCorner) {
        this.childCorner = childCorner;
    }

    public void setParentPadding(int parentPadding) {
        this.parentPadding = parentPadding;
    }

    public void setAvatarUrlAppend(String avatarUrlAppend) {
        this.avatarUrlAppend = avatarUrlAppend;
    }

    public void setAvatarUrls(ArrayList<String> urls) {
        final int count = Math.min(urls.size(), MAX_COUNT);
        final Bitmap[] slots = new Bitmap[count];
        avatars = slots;
        compose();
        for (int i = 0; i < count; i++) {
            String url = urls.get(i);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            final int index = i;
            ImageLoader.getInstance().loadImage(url + avatarUrlAppend, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // a newer list replaced this one meanwhile
                    if (avatars != slots) {
                        return;
                    }
                    slots[index] = loadedImage;
                    compose();
                }
            });
        }
    }

    private void compose() {
        int size = viewSize > 0 ? viewSize : Math.max(getWidth(), 1);
        if (avatars.length == 0 || size <= 1) {
            setImageResource(R.mipmap.zaixiantouxiang);
            return;
        }
        if (defaultAvatar == null) {
            defaultAvatar = BitmapFactory.decodeResource(getResources(), R.mipmap.zaixiantouxiang);
        }
        int columns = avatars.length == 1 ? 1 : avatars.length <= 4 ? 2 : 3;
        int rows = (avatars.length + columns - 1) / columns;
        int cell = (size - parentPadding * (columns + 1)) / columns;
        int top = (size - rows * cell - (rows - 1) * parentPadding) / 2;
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < avatars.length; i++) {
            int row = i / columns;
            // the last row is centred when it is not full
            int inRow = row == rows - 1 ? avatars.length - row * columns : columns;
            int left = (size - inRow * cell - (inRow - 1) * parentPadding) / 2 + (i % columns) * (cell + parentPadding);
            int y = top + row * (cell + parentPadding);
            RectF dst = new RectF(left, y, left + cell, y + cell);
            Path clip = new Path();
            clip.addRoundRect(dst, childCorner, childCorner, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            Bitmap bitmap = avatars[i] != null ? avatars[i] : defaultAvatar;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), dst, paint);
            }
            canvas.restore();
        }
        setImageBitmap(out);
    }
}
