/*
 * Provides a send/back control that starts hidden. show() makes it visible, then over 300 ms
 * slides the back layout 360 px left and the select layout 360 px right. hide() plays the same
 * slide in reverse and sets GONE only when the animation ends, so the views stay on screen while
 * they move back. fileType is a plain field for callers to set to TYPE_VIDEO or TYPE_PHOTO, and
 * this class never reads it.
 */
package com;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.valvolor.xiaomo.R;

public class SendView extends RelativeLayout{
    public static int TYPE_VIDEO = 0;
    public static int TYPE_PHOTO = 1;
    /**
     * Defaults to 0, which equals TYPE_VIDEO if setFileType is never called.
     */
    public int fileType;
    public RelativeLayout backLayout;
    public RelativeLayout selectLayout;

    public SendView(Context context) {
        this(context, null);
    }

    public SendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_view_send_btn, this);
        this.backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        this.selectLayout = (RelativeLayout) findViewById(R.id.select_layout);
        // Hidden from construction, so the control takes no layout space until show() is called.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // Both animations start from fixed offsets, not current positions, so calling show() again
        // snaps the layouts back to centre and replays the slide.
        set.playTogether(
                ObjectAnimator.ofFloat(this.backLayout, "translationX", 0f, -360f),
                ObjectAnimator.ofFloat(this.selectLayout, "translationX", 0f, 360f)
        );
        set.setDuration(300).start();
    }

    public void hide() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(this.backLayout, "translationX", -360f, 0f),
                ObjectAnimator.ofFloat(this.selectLayout, "translationX", 360f, 0f)
        );
        // Visibility changes only after the reverse slide completes. Setting GONE earlier would
        // hide the layouts before they reach the centre.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                SendView.this.setVisibility(GONE);
            }
        });
        set.setDuration(300).start();
    }

    public int getFileType() {
        return this.fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
