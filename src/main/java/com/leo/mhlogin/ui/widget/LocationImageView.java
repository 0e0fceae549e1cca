package com.leo.mhlogin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.file.FileUtil2;

import com.valvolor.xiaomo.R;

/**
 * Location message body: the map snapshot and the address under it.
 */
public class LocationImageView extends FrameLayout {

    private BubbleImageView position_location;
    private TextView location;

    public LocationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_send_location, this, true);
        position_location = (BubbleImageView) findViewById(R.id.position_location);
        location = (TextView) findViewById(R.id.location);
    }

    public BubbleImageView getPosition_location() {
        return position_location;
    }

    /**
     * Shows the local snapshot when it exists, else the one at url.
     */
    public void onStart(String path, String url, String address) {
        if (FileUtil2.isFileExist(path)) {
            position_location.setImageUrl("file://" + path);
        } else {
            position_location.setImageUrl(url);
        }
        location.setText(address);
    }
}
