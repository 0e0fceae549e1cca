/*
 * Runs a press-and-hold record button. A press resets the count, enlarges the ring, shrinks the
 * inner circle, tells the listener recording started and schedules progressRunnable every INTERVAL
 * ms on the handler. Each tick adds INTERVAL to progress and pushes it to the progress bar.
 * Recording ends on release or when progress reaches maxDuration, and both paths go through
 * stopRecording. The shared recording flag gates both the runnable and stopRecording, so a late
 * tick or a second stop does nothing.
 */
package com;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvolor.xiaomo.R;

public class RecordVideoView extends RelativeLayout {
    private static final int INTERVAL = 100;
    /**
     * Compared against the tick count, not wall time: releasing after 6 ticks (600) reports too
     * short, after 7 ticks (700) it does not.
     */
    private static final int MIN_DURATION = 650;
    private RecordVideoProgressBar progressBar;
    private TextView circleView;
    private boolean recording = false;
    /**
     * Handed to the progress bar as its maximum once, in initViews, so the bar and the runnable
     * share the same scale.
     */
    private int maxDuration = 10000;
    /**
     * Grows only in INTERVAL steps. It is reset on each press and left unchanged by stopRecording,
     * which reads it for the too-short check.
     */
    private int progress;
    /**
     * A no-argument Handler binds to the looper of the constructing thread, so ticks run on that
     * thread alongside the touch handling.
     */
    private Handler handler = new Handler();

    private RecordVideoListener listener;

    public interface RecordVideoListener {
        void onRecordStart();

        // tooShort is true when the recording lasted less than MIN_DURATION
        void onRecordStop(boolean tooShort);
    }

    public RecordVideoView(Context context) {
        this(context, null);
    }

    public RecordVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.widget_record_video_btn,this);
        progressBar = (RecordVideoProgressBar) findViewById(R.id.RecordVideoProgressBar);
        progressBar.setMaxProgress(maxDuration);
        circleView = (TextView) findViewById(R.id.circle);
    }

    /**
     * Starts from fixed values rather than the current scale, and scaleDown is its exact mirror,
     * so the two always return the views to scale 1.
     */
    private void scaleUp(){
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(circleView,"scaleX",1f,0.5f),
                ObjectAnimator.ofFloat(circleView,"scaleY",1f,0.5f),
                ObjectAnimator.ofFloat(progressBar,"scaleX",1f,1.3f),
                ObjectAnimator.ofFloat(progressBar,"scaleY",1f,1.3f)
        );
        set.setDuration(250).start();
    }

    private void scaleDown(){
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(circleView,"scaleX",0.5f,1f),
                ObjectAnimator.ofFloat(circleView,"scaleY",0.5f,1f),
                ObjectAnimator.ofFloat(progressBar,"scaleX",1.3f,1f),
                ObjectAnimator.ofFloat(progressBar,"scaleY",1.3f,1f)
        );
        set.setDuration(250).start();
    }

    public boolean isRecording() {
        return this.recording;
    }

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (RecordVideoView.this.recording) {
                // Keeps a tick from pushing progress beyond the bar's maximum.
                if (RecordVideoView.this.progress > RecordVideoView.this.maxDuration) {
                    return;
                }
                RecordVideoView.this.progress += INTERVAL;
                RecordVideoView.this.progressBar.setProgress(RecordVideoView.this.progress);
                // Stops only on exact equality, so maxDuration must be a multiple of INTERVAL. With
                // 10000 this is the 100th tick, about 10 s.
                if (RecordVideoView.this.progress == RecordVideoView.this.maxDuration) {
                    RecordVideoView.this.stopRecording();
                } else {
                    RecordVideoView.this.handler.postDelayed(this, INTERVAL);
                }
            }
        }
    };

    /**
     * Returning true for every event keeps this view receiving the rest of the gesture, which is
     * how ACTION_UP arrives here. Other actions are consumed without effect.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // State is reset and recording set to true before the first tick is posted,
                // because the runnable exits at once while recording is false.
                this.progress = 0;
                this.scaleUp();
                this.progressBar.setProgress(this.progress);
                this.recording = true;
                if (this.listener != null) {
                    this.listener.onRecordStart();
                }
                // drop a tick still pending from a previous press
                this.handler.removeCallbacks(this.progressRunnable);
                this.handler.postDelayed(this.progressRunnable, INTERVAL);
                break;
            case MotionEvent.ACTION_UP:
                this.stopRecording();
                break;
        }
        return true;
    }

    /**
     * The flag makes this run once per press. When the runnable stops at maxDuration, the later
     * ACTION_UP finds recording false and sends no second onRecordStop.
     */
    private void stopRecording() {
        if (this.recording) {
            this.recording = false;
            // Only the bar is cleared here. The progress field keeps its value so the following
            // too-short check sees the real length.
            this.progressBar.setProgress(0);
            this.scaleDown();
            if (this.listener != null) {
                this.listener.onRecordStop(this.progress < MIN_DURATION);
            }
        }
    }

    public void setRecordVideoListener(RecordVideoListener listener) {
        this.listener = listener;
    }
}
