/*
 * Shows one video upload item: a cover image, duration, size and name, a circular progress, a play
 * icon, a failure icon and a try-again checkbox. The owner calls onstart to fill the item and
 * start progress, then calls onProgress and onFinish as the upload moves. Checking the box
 * restarts progress and calls the listener's onprogress, and unchecking it marks the item failed
 * and calls oncancell. The isCauseByCode flag is set by a failed onFinish and cleared by a touch
 * on the box. While it is set, the checked-change listener ignores changes.
 */
package com.leo.mhlogin.ui.widget;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.file.FileUtil2;

import com.valvolor.xiaomo.R;

public class BackUpVideo_layout extends FrameLayout {

    private BubbleImageView cover;
    private TextView duration;
    private TextView name_size;
    private ImageView video_fail;
    private CicrleProgress mProgress;
    private View root;
    private int filelen;

    public VideoDescreption mDescreption;
    private OnControlOutSide mOutSide;
    private ImageView play;
    private CheckBox try_again;
    private static final String TAG = "BackUpVideo_layout";

    /**
     * True after a failed onFinish. While it is true, the checkbox listener returns at once, so
     * check changes not preceded by a touch on the box trigger nothing.
     */
    private boolean isCauseByCode;

    public BackUpVideo_layout(@NonNull Context context) {
        super(context);
    }

    public BackUpVideo_layout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        root = LayoutInflater.from(getContext()).inflate(R.layout.hs_adapter_video_cover, this, true);
        cover = (BubbleImageView) root.findViewById(R.id.cover);
        duration = (TextView) root.findViewById(R.id.time_duration);
        name_size = (TextView) root.findViewById(R.id.name_size);
        video_fail = (ImageView) root.findViewById(R.id.video_state_failed);
        mProgress = (CicrleProgress) root.findViewById(R.id.progress);
        play = (ImageView) root.findViewById(R.id.play);
        try_again = (CheckBox) root.findViewById(R.id.try_again);
        try_again.setOnCheckedChangeListener(mChangeListener);
        try_again.setOnTouchListener(mTouchListener);
    }

    private CompoundButton.OnCheckedChangeListener mChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isCauseByCode)
                return;
            Log.e(TAG, "OnCheckedChangeListener");
            if (isChecked) {
                startAgain();
                if (mOutSide != null) {
                    mOutSide.onprogress();
                }
            } else {
                // Unchecking runs onFinish(false), which also sets isCauseByCode, so the box
                // reacts again only after the next touch.
                onFinish(false);
                if (mOutSide != null) {
                    mOutSide.oncancell();
                }
            }
        }
    };

    private void startAgain() {
        play.setVisibility(VISIBLE);
        mProgress.start(filelen);
    }

    private OnTouchListener mTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.e(TAG, "OnTouchListener");

            // Returning false lets the CheckBox still handle the touch, so the flag is cleared
            // before the resulting check change reaches mChangeListener.
            isCauseByCode = false;
            return false;
        }
    };

    public void onFinish(boolean success) {
        play.setVisibility(VISIBLE);
        mProgress.finish();
        if (!success)
            isCauseByCode = true;
        video_fail.setVisibility(success ? GONE : VISIBLE);
    }

    public void onProgress(int hasBackUpSize) {
        play.setVisibility(GONE);
        Log.e(TAG, "onProgress: hasbackUp_size   === " + hasBackUpSize);
        mProgress.onProgressChange(hasBackUpSize);
        video_fail.setVisibility(GONE);
    }

    public void onstart(String path, String urlpath, int filelen, String durationText, String fileName) {
        if (FileUtil2.isFileExist(path)) {
            cover.setImageUrl("file://" + path);
        } else {
            cover.setImageUrl(urlpath);
            String msg = "本地文件不存在"+ path+" urlpath"+urlpath;
        }
        duration.setText(durationText);
        // filelen is kept for startAgain, which passes it to the progress view each time the box
        // is checked again.
        this.filelen = filelen;
        name_size.setText(Formatter.formatShortFileSize(getContext(), filelen) + "\n" + fileName);
        startAgain();
    }


    public void setOutSide(OnControlOutSide outSide) {
        this.mOutSide = outSide;
    }

    public interface OnControlOutSide {

        void onprogress();

        void oncancell();

        void onstart();
    }


    /**
     * Holds a video's size, duration, dimensions, path and name. The private constructor means
     * only code inside BackUpVideo_layout can create one.
     */
    public class VideoDescreption {
        public long size;
        public long duration;
        public int width;
        public int height;
        public String path;
        public String video_name;

        private VideoDescreption() {
        }

        @Override
        public String toString() {
            return "VideoDescreption{" +
                    "size=" + size +
                    ", duration=" + duration +
                    ", width=" + width +
                    ", height=" + height +
                    ", path='" + path + '\'' +
                    ", video_name='" + video_name + '\'' +
                    '}';
        }
    }

}
