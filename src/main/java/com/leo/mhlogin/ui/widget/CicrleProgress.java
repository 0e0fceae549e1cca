/*
 * Draws a fixed-size circular progress ring with a centered percentage label. Callers pass the
 * total size to init or start, report bytes done through onProgressChange, and end with finish.
 * The shared fields file_size, hasBackup and flag hold that state, and onDraw picks what to paint
 * from flag.
 */
package com.leo.mhlogin.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CicrleProgress extends View {

    private Paint progressPaint,backgroundPaint,textPaint;

    /**
     * size is both the measured width and height and the basis of all drawing coordinates.
     */
    private int size = 150,stroke_width = 8;

    public int text_height = 33;

    private RectF rect;
    private static final int MAX = 100;

    private long file_size,hasBackup;

    private int flag;
    private static final int onstart = 1;
    private static final int onchange = 2;
    private static final int onfinish = 3;

    public CicrleProgress(Context context) {
        this(context, null);
    }

    public CicrleProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(stroke_width);

        // Copying progressPaint keeps the same stroke style and width, so the background circle
        // and the arc line up exactly.
        backgroundPaint = new Paint(progressPaint);
        backgroundPaint.setColor(Color.DKGRAY);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        textPaint.setTextSize(text_height);
        textPaint.setColor(Color.WHITE);
    }

    private void draw_change(Canvas canvas){
        // With size 150 and stroke 8 the radius is 71, so the stroke's outer edge reaches 75, the
        // view's edge.
        canvas.drawCircle(size / 2,size/2,(size-stroke_width)/2, backgroundPaint);
        canvas.save();
        // Rotating by -90 makes the arc start at the top instead of at three o'clock; restore
        // undoes it before the text is drawn.
        canvas.rotate(-90,size/2,size/2);

        if(rect == null){
            // Insetting by half the stroke (4 to 146) gives the same circle as the background
            // radius.
            rect = new RectF(stroke_width/2,stroke_width/2,size-stroke_width/2, size-stroke_width/2);
        }

        // With long division, progress moves in steps of 0.001. For example, 37 of 150 gives
        // 37000/150 = 246, so 0.246. A file_size of 0 is drawn as no progress.
        float progress = file_size == 0 ? 0 : (hasBackup*1000)/file_size*0.001f;//注意：[0,1]，整数除法会出现取整的情况
        canvas.drawArc(rect, 0, 360*progress, false, progressPaint);
        canvas.restore();

        // The cast truncates, so 0.246 gives 24.6 and shows "24%".
        String str = ((int)(progress*MAX))+"%";
        setText(str, canvas);
    }

    private void draw_start(Canvas canvas){
        canvas.drawCircle(size / 2,size/2,(size-stroke_width)/2, backgroundPaint);
        setText("0%", canvas);
    }

    private void setText(String str, Canvas canvas){
        int start;
        int offShowWidth = (int) textPaint.measureText(str);
        start = (size-offShowWidth)/2;
        // The baseline sits half of text_height below the center: (150+33)/2 = 91.
        canvas.drawText(str, start, (size+text_height)/2, textPaint);
    }

    public void finish(){
        hasBackup = 0;
        flag = onfinish;
        invalidate();
        setVisibility(INVISIBLE);
    }

    public void init(long file_size){
        hasBackup = 0;
        flag = onstart;
        this.file_size = file_size;
        setVisibility(INVISIBLE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (flag){
            case onstart:
                draw_start(canvas);
                break;
            case onchange:
                draw_change(canvas);
                break;
            // Nothing is drawn in the finished state, so the view shows only what super.onDraw
            // paints.
            case onfinish:

                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The measure specs are ignored, so the view is always size by size pixels.
        setMeasuredDimension(size, size);
    }

    public void onProgressChange(long hasBackUpSize) {
        setVisibility(VISIBLE);
        flag = onchange;
        String str = "draw_change @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ 0 file_size ="+file_size+" hasBackUpSize ="+hasBackUpSize;
        // An unchanged value skips the redraw, but the view is still made visible and switched to
        // the progress state.
        if(hasBackUpSize == hasBackup){
            return;
        }
        hasBackup = hasBackUpSize;
        invalidate();
    }

    public void start(long file_size){
        flag = onstart;
        this.file_size = file_size;
        setVisibility(INVISIBLE);
        // Unlike init, this keeps hasBackup and requests a redraw.
        invalidate();
    }
}
