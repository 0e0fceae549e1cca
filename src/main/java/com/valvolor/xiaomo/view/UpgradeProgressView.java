package com.valvolor.xiaomo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Firmware upgrade state: mode 0 = busy (text inside a quarter arc), 1 = text only,
 * 2 = upgrading (ring filled to mProgress with the percentage).
 */
public class UpgradeProgressView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode = 0;
    private String mOtherText = "";
    private int mProgress = 0;

    public UpgradeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(10);
        ringPaint.setColor(Color.rgb(0x26, 0xA6, 0x9A));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(36);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setmMode(int mode) {
        this.mMode = mode;
        invalidate();
    }

    public int getmMode() {
        return mMode;
    }

    public void setmOtherText(String text) {
        this.mOtherText = text;
        invalidate();
    }

    public String getmOtherText() {
        return mOtherText;
    }

    public void setmProgress(int progress) {
        this.mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getmProgress() {
        return mProgress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - 10;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        if (mMode == 2) {
            canvas.drawArc(oval, -90f, mProgress * 3.6f, false, ringPaint);
            canvas.drawText(mProgress + "%", cx, cy, textPaint);
        } else {
            if (mMode == 0) {
                canvas.drawArc(oval, -90f, 90f, false, ringPaint);
            }
            canvas.drawText(mOtherText == null ? "" : mOtherText, cx, cy, textPaint);
        }
    }
}
