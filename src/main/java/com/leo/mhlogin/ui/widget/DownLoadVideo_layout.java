package com.leo.mhlogin.ui.widget;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvolor.xiaomo.R;

/**
 * Received video: cover, size and duration, and a play button that starts the download or, once
 * downloaded, plays it.
 */
public class DownLoadVideo_layout extends RelativeLayout {

    private BubbleImageView cover;
    private TextView duration;
    private TextView name_size;
    private ImageView play;
    private ImageView video_fail;
    private ImageView video_ok;
    private CicrleProgress mProgress;
    private String url;
    private boolean downloaded;
    private playImgClickListener listener;

    public DownLoadVideo_layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hs_video_download, this, true);
        cover = (BubbleImageView) findViewById(R.id.cover);
        duration = (TextView) findViewById(R.id.time_duration);
        name_size = (TextView) findViewById(R.id.name_size);
        play = (ImageView) findViewById(R.id.play);
        video_fail = (ImageView) findViewById(R.id.video_state_failed);
        video_ok = (ImageView) findViewById(R.id.video_down_ok);
        mProgress = (CicrleProgress) findViewById(R.id.progress);
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                if (downloaded) {
                    listener.onLoadComplete(url);
                } else {
                    listener.onInit(url);
                }
            }
        });
    }

    public void setVideoInformation(String url, String name, int filelen, String videoTime) {
        this.url = url;
        downloaded = false;
        video_ok.setVisibility(GONE);
        video_fail.setVisibility(GONE);
        duration.setText(videoTime);
        name_size.setText(Formatter.formatShortFileSize(getContext(), filelen) + "\n" + name);
        mProgress.init(filelen);
    }

    public void setPlayImgClickListener(playImgClickListener listener) {
        this.listener = listener;
    }

    public void onProgress(long size) {
        video_fail.setVisibility(GONE);
        mProgress.onProgressChange(size);
    }

    public void onFinish(boolean success) {
        downloaded = success;
        mProgress.finish();
        video_ok.setVisibility(success ? VISIBLE : GONE);
        video_fail.setVisibility(success ? GONE : VISIBLE);
        if (!success && listener != null) {
            listener.onLoadFailed();
        }
    }

    public interface playImgClickListener {
        void onInit(String path);

        void onLoadComplete(String url);

        void onLoadFailed();
    }
}
