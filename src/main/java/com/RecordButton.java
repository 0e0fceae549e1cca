package com;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvolor.xiaomo.R;

/**
 * Tap-or-hold button of the record screen. A release before the touch delay is a tap (photo);
 * holding past it starts a recording that the ring follows until release or the record time.
 * onRecordFinished gets 0 for a recording of at least the minimum time, 1 for a shorter one.
 */
public class RecordButton extends RelativeLayout {
    private static final int INTERVAL = 100;

    private RecordVideoProgressBar progressBar;
    private TextView circleView;
    private final Handler handler = new Handler();
    private RecordButtonListener listener;

    private long touchDelay = 500L;
    private long recordTime = 10000L;
    private long minRecordTime = 1000L;
    private boolean recording;
    private long progress;

    public interface RecordButtonListener {
        void onCapture();

        void onRecordFinished(int result);

        void onLongPressStart();
    }

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_record_video_btn, this);
        progressBar = (RecordVideoProgressBar) findViewById(R.id.RecordVideoProgressBar);
        circleView = (TextView) findViewById(R.id.circle);
        progressBar.setMaxProgress((int) recordTime);
    }

    public void setRecordButtonListener(RecordButtonListener listener) {
        this.listener = listener;
    }

    public void setTouchDelay(long touchDelay) {
        this.touchDelay = touchDelay;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
        progressBar.setMaxProgress((int) recordTime);
    }

    public void setMinRecordTime(long minRecordTime) {
        this.minRecordTime = minRecordTime;
    }

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            recording = true;
            progress = 0;
            circleView.setScaleX(0.5f);
            circleView.setScaleY(0.5f);
            if (listener != null) {
                listener.onLongPressStart();
            }
            handler.postDelayed(progressRunnable, INTERVAL);
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            progress += INTERVAL;
            progressBar.setProgress((int) progress);
            if (progress >= recordTime) {
                finishRecording();
            } else {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(progressRunnable);
                handler.postDelayed(longPressRunnable, touchDelay);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                if (recording) {
                    finishRecording();
                } else if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                    listener.onCapture();
                }
                break;
        }
        return true;
    }

    private void finishRecording() {
        recording = false;
        handler.removeCallbacks(progressRunnable);
        progressBar.setProgress(0);
        circleView.setScaleX(1f);
        circleView.setScaleY(1f);
        if (listener != null) {
            listener.onRecordFinished(progress < minRecordTime ? 1 : 0);
        }
    }
}
