/*
 * Draws a filled circle surrounded by a ring arc whose sweep is progress out of max, with the
 * percentage in the center, or a fixed label while progress is zero or less. Sizes and colors come
 * from the TasksCompletedView attributes and are turned into three paints once in the constructor.
 * setProgress stores the value and posts a redraw, and onDraw recomputes the center from the
 * current size on each pass.
 */
package com.valvolor.xiaomo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valvolor.xiaomo.R;

/**
 * @description 自定义View
 */
public class customProcessView extends View {

    private Paint strokePaint; // 画圆环的画笔
    private Paint fillPaint;    // 圆形颜色填充的画笔
    private Paint textPaint;    // 画进度百分比的画笔
    /**
     * Distance from the center to the middle of the ring stroke.
     */
    private float arcRadius;    // 圆环半径
    private float strokeWidth;  // 圆环宽度
    private int fillColor;      // 圆形颜色
    private int strokeColor;    // 圆环颜色

    private float textHeight;   // 写字的高度
    private float textWidth;    // 写字的宽度

    private int progress;       // 当前进度
    /**
     * Never reassigned in this class, so a full circle is always 100 progress units.
     */
    private int max = 100;      // 最大进度
    private float radius;           // 半径
    private int centerX;        // 当前View的中心X轴值
    private int centerY;        // 当前View的中心Y轴值

    public customProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    // 获得我们所定义的自定义样式属性
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TasksCompletedView, 0, 0
        );
        // Attributes are read by index in the styleable: 1 is the radius (default 80), 3 the
        // stroke width (default 10), 0 the fill color and 2 the ring color (both default white).
        radius = typedArray.getDimension(1, 80);
        strokeWidth = typedArray.getDimension(3, 10);
        fillColor = typedArray.getColor(0, 0xFFFFFFFF);
        strokeColor = typedArray.getColor(2, 0xFFFFFFFF);
        typedArray.recycle();
        // Puts the stroke's center half a stroke outside the circle, so the ring starts at the
        // circle's edge: radius 80 and stroke 10 give 85, and the stroke spans 80 to 90.
        arcRadius = radius + strokeWidth / 2;
    }

    private void initPaints() {
        //初始化圆颜色填充画笔
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        //初始化圆环画笔
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
        // Text size is half the radius, so 80 gives 40.
        textPaint.setTextSize(radius / 2);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Full ascent-to-descent height rounded up; onDraw adds a quarter of it to centerY to
        // bring the baseline down so the text sits near the middle.
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        textPaint.measureText("开始");

    }

    @Override
    public void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // 画內圆
        canvas.drawCircle(centerX, centerY, radius, fillPaint);

        // 当前进度大于0时才画圆弧部分
        if (progress > 0) {
            // The bounding square has side 2*arcRadius and is centered on the view, so right
            // equals centerX + arcRadius.
            RectF oval = new RectF();
            oval.left = (centerX - arcRadius);
            oval.top = (centerY - arcRadius);
            oval.right = arcRadius * 2 + (centerX - arcRadius);
            oval.bottom = arcRadius * 2 + (centerY - arcRadius);
            // The sweep starts at the top (-90 degrees) and runs clockwise: progress 25 of 100
            // sweeps 90 degrees. Values above max are not clamped.
            canvas.drawArc(oval, -90f, ((float) progress / max) * 360, false, strokePaint);
            // Shows the raw progress number, which matches a percentage because max is 100.
            String percent = progress + "%";
            textWidth = textPaint.measureText(percent, 0, percent.length());
            canvas.drawText(percent, centerX - textWidth / 2, centerY + textHeight / 4, textPaint);

        } else {
            // Measures both characters of the label so it can be centered horizontally.
            textWidth = textPaint.measureText("开始", 0, 2);
            canvas.drawText("开始", centerX - textWidth / 2, centerY + textHeight / 4, textPaint);
        }
    }

    /**
     * 当前进度值
     *
     * @param progress 输入当前progress
     */
    public void setProgress(int progress) {
        // postInvalidate allows calls from any thread; the value is stored without clamping.
        this.progress = progress;
        postInvalidate();
    }
}
