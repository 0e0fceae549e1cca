/*
 * Draws a draggable badge bubble over the screen and handles how it is released. show() takes the
 * anchor's center as the origin and hides the anchor. updateTouch() moves the bubble and shrinks
 * the origin circle as the finger moves away. release() then plays a frame animation, shakes the
 * bubble back, or dismisses it at once. Every path ends in dismiss(), which recycles the frames,
 * tells the listeners and marks the shared CoverConfig idle.
 */
package com.leo.mhlogin.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import lib.ui.drop.util.CoverConfig;
import lib.ui.drop.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 气泡泄露视图
 *
 */
public class DropCover extends View {

    public interface DismissListener {

        /**
         * 标记被取消了
         *
         * @param tag               标记对应的tag
         * @param fromDragOut <code>true</code> 通过拖拽泄露取消标记<br>
         *                    <code>false</code>通过回弹收缩取消标记
         */
        void onDismiss(Object tag, boolean fromDragOut);

    }

    /**
     * The shake starts at the pull offset divided by STEP_COUNT. For example, a 100 px drag starts
     * the shake 10 px off.
     */
    private static final int STEP_COUNT = 10,//回弹位移缩小倍数
            ANIM_DURATION_MS = 150,//回弹动画时间
            REDRAW_DELAY_MS = 50;//每一帧的延时
    /**
     * Once any distance() call exceeds this, clickable stays false until the next show().
     */
    private static final int CLICK_SLOP_PX = DensityUtils.dp2px(15.0f);//超过此距离不再视为点击
    private View anchorView;//标记父控件
    private String text;//标记文本
    private int tailWidth,
            frameWidth,
            frameHeight,
            frameCount,
            frameIndex;
    /**
     * Anchor center in this view's coordinates, with the status bar height removed from screen y.
     */
    private float originX, originY;
    /**
     * The value (0, 0) means no touch. drawDrop then skips the moving circle and draws the text at
     * the origin.
     */
    private float touchX, touchY;
    private long startTime;
    private Bitmap[] frames;
    private final float maxScale = .8f, minScale = .4f;
    private final int pullDistance = DensityUtils.dp2px(70f);
    private Path path = new Path();
    private List<DismissListener> listeners;
    private float scale = 1.0f;
    /**
     * outside reflects only the latest position. pulledFar stays true for the rest of the gesture
     * once outside has been true.
     */
    private boolean animating,
            visible = true,
            pulledFar = false,
            outside = false,
            clickable = true;

    public DropCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        CoverConfig.getInstance().init();
    }

    public void clearListeners() {
        if (null == listeners) {
            return;
        }
        listeners.clear();
    }

    public void removeListener(final DismissListener listener) {
        if (listener != null && null != listeners) {
            listeners.remove(listener);
        }
    }//结束方法

    /**
     * The list is created on first use and accepts duplicates, so a listener added twice is called
     * twice.
     */
    public void addListener(final DismissListener listener) {
        if (listener == null) {
            return;
        }

        if (listeners == null) {
            listeners = new ArrayList<>(1);
        }

        listeners.add(listener);
    }//结束方法

    /**
     * Has a side effect: it clears clickable past CLICK_SLOP_PX. drawTail also calls it, so
     * drawing can end click detection. For example, offsets 3 and 4 give 5.
     */
    public double distance(float sx, float sy, float ex, float ey) {
        final float offsetX = ex - sx;
        final float offsetY = ey - sy;
        final double distance = Math.sqrt(offsetX * offsetX + offsetY * offsetY);
        if (distance > CLICK_SLOP_PX) {
            clickable = false;
        }
        return distance;
    }//结束方法

    /**
     * Resets all gesture flags before each use. For example, an anchor at screen (100, 300) sized
     * 40×40 with a 24 px status bar gives origin (120, 296).
     */
    public void show(View anchorView, String text) {
        visible = true;
        pulledFar = false;
        outside = false;
        clickable = true;
        this.anchorView = anchorView;
        int[] location = new int[2];
        this.anchorView.getLocationOnScreen(location);
        this.tailWidth = CoverConfig.radius;
        originX = location[0] + this.anchorView.getWidth() / 2;
        originY = location[1] - CoverConfig.getInstance().getStatusBarHeight() + this.anchorView.getHeight() / 2;
        touchX = originX;
        touchY = originY;
        this.text = text;
        startTime = System.currentTimeMillis();
        this.anchorView.setVisibility(INVISIBLE);
        setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * Shifts raw screen y by the status bar height so the touch uses the same coordinates as the
     * origin.
     */
    public void updateTouch(float x, float y) {
        y -= CoverConfig.getInstance().getStatusBarHeight();
        touchX = x;
        touchY = y;
        updateScale((float) distance(x, y, originX, originY));
        invalidate();
    }//结束方法

    /**
     * Clicks count only more than 10 ms after show(). A click, or a release while outside, starts
     * the frame animation. A release after pulling far and coming back dismisses at once with the
     * anchor shown again. A short pull shakes back.
     */
    public void release() {
        //点击消失
        final boolean fromClick = clickable && System.currentTimeMillis() - startTime > 10;
        if (outside || fromClick) {
            loadFrames();
            visible = false;
            animating = true;
        } else {
            if (pulledFar) {
                dismiss(false);
            } else {
                shakeBack();
            }
            // Zeroing the touch stops drawDrop from drawing the moving circle and tail.
            touchX = 0;
            touchY = 0;
            scale = 1.0f;
        }
        invalidate();
    }//结束方法

    public void shakeBack() {
        // Moves from a tenth of the offset toward the finger back to 0, and CycleInterpolator(1)
        // makes the motion swing once each way. When it ends, the anchor is restored through
        // dismiss(false).
        final Animation animation = new TranslateAnimation((originX - touchX) / STEP_COUNT, 0, (originY - touchY) / STEP_COUNT, 0);
        animation.setInterpolator(new CycleInterpolator(1));
        animation.setDuration(ANIM_DURATION_MS);
        startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                dismissFromAnimation(DropCover.this, false);
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }
        });
    }//结束方法

    private void dismiss(boolean fromDragOut) {
        // After a drag-out the anchor stays hidden; otherwise it reappears. Each listener gets the
        // tag currently held by CoverConfig.
        anchorView.setVisibility(fromDragOut ? INVISIBLE : VISIBLE);
        setVisibility(INVISIBLE);
        recycleFrames();
        if (listeners != null) {
            final List<DismissListener> list = listeners;
            for (final DismissListener listener : list) {
                listener.onDismiss(CoverConfig.getInstance().getTag(), fromDragOut);
            }
        }
        CoverConfig.getInstance().setIdle(true);
    }//结束方法

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (visible) {
            drawDrop(canvas);
        }
        if (animating) {
            drawFrames(canvas);
        }
    }//结束方法

    /**
     * Draws one frame per onDraw and asks for a redraw 50 ms later, so N frames run about N × 50
     * ms, centered on the last touch. After the last frame it resets and calls dismiss(true).
     */
    private void drawFrames(Canvas canvas) {
        if (!animating) {
            return;
        }
        if (frameIndex < frameCount) {
            canvas.drawBitmap(frames[frameIndex], touchX - frameWidth / 2, touchY - frameHeight / 2, null);
            ++frameIndex;
            postInvalidateDelayed(REDRAW_DELAY_MS);
        } else {
            animating = false;
            frameIndex = 0;
            touchX = 0;
            touchY = 0;
            dismiss(true);
        }
    }//结束方法

    private void drawDrop(Canvas canvas) {
        if (!visible) {
            return;
        }
        final Paint paint = CoverConfig.getInstance().getPaint();
        // The origin circle disappears for good once the bubble has been pulled past pullDistance.
        if (!pulledFar && !outside) {
            canvas.drawCircle(originX, originY, tailWidth * scale, paint);
        }
        // Right after show() the touch equals the origin, so both circles overlap until the finger
        // moves.
        if (touchX != 0 && touchY != 0) {
            canvas.drawCircle(touchX, touchY, tailWidth, paint);
            if (!pulledFar && !outside) {
                drawTail(canvas);
            }
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final float textOffset = CoverConfig.getInstance().getTextOffset();
        final TextPaint textPaint = CoverConfig.getInstance().getTextPaint();
        if (touchX != 0 && touchY != 0) {
            canvas.drawText(text, touchX, touchY + textOffset, textPaint);
        } else {
            canvas.drawText(text, originX, originY + textOffset, textPaint);
        }
    }//结束方法

    /**
     * Builds a band between the origin circle (radius scaled) and the touch circle (full radius).
     * The band's corners sit at right angles to the line joining the centers, and its sides bend
     * through the midpoint. For example, origin (100, 100) and touch (100, 200) give sin 1 and cos
     * 0, so the corners are at x = 100 ± radius.
     */
    private void drawTail(Canvas canvas) {
        path.reset();
        final float distance = (float) distance(originX, originY, touchX, touchY);
        final float sin = (touchY - originY) / distance;
        final float cos = (originX - touchX) / distance;
        final float realTailWidth = tailWidth * scale;
        final float x1 = originX - realTailWidth * sin;
        final float y1 = originY - realTailWidth * cos;
        final float x2 = originX + realTailWidth * sin;
        final float y2 = originY + realTailWidth * cos;
        final float x3 = touchX + tailWidth * sin;
        final float y3 = touchY + tailWidth * cos;
        final float x4 = touchX - tailWidth * sin;
        final float y4 = touchY - tailWidth * cos;
        final float x0 = (originX + touchX) / 2;
        final float y0 = (originY + touchY) / 2;
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.quadTo(x0, y0, x3, y3);
        path.lineTo(x4, y4);
        path.quadTo(x0, y0, x1, y1);
        canvas.drawPath(path, CoverConfig.getInstance().getPaint());
    }//结束方法

    /**
     * Decodes every frame resource once and caches it until recycleFrames. It needs at least one
     * resource id and treats frames as square, taking the size from the first frame's width.
     */
    private void loadFrames() {
        if (null == frames) {
            final int[] resIds = CoverConfig.getInstance().getFrameResIds();
            frameCount = resIds.length;
            frames = new Bitmap[frameCount];
            for (int i = 0; i < frameCount; i++) {
                frames[i] = BitmapFactory.decodeResource(getResources(), resIds[i]);
            }
            frameHeight = frameWidth = frames[0].getWidth();
        }
    }//结束方法

    /**
     * Setting frames to null makes the next loadFrames decode the frames again.
     */
    private void recycleFrames() {
        if (frames == null || frames.length == 0) {
            return;
        }
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != null && !frames[i].isRecycled()) {
                frames[i].recycle();
                frames[i] = null;
            }
        }
        frames = null;
    }//结束方法

    /**
     * The scale goes linearly from maxScale at distance 0 to minScale at pullDistance and beyond.
     * For example, half of pullDistance gives 0.4 + 0.5 × 0.4 = 0.6.
     */
    private void updateScale(float distance) {
        outside = distance > pullDistance;
        if (outside) {
            pulledFar = true;
        }
        final float scaleFraction = Math.max(pullDistance - distance, 0) * 1.f / pullDistance;
        scale = minScale + scaleFraction * (maxScale - minScale);
    }//结束方法

    /**
     * Static bridge that lets the anonymous animation listener call the private dismiss.
     */
    public static void dismissFromAnimation(DropCover dropCover, boolean fromDragOut) {
        dropCover.dismiss(fromDragOut);
    }//结束方法

}
