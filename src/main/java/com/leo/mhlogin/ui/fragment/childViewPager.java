/*
 * A ViewPager made to sit inside another scrolling parent. On touch down it stops the parent from
 * intercepting. During a move it hands the gesture back to the parent when the drag is mostly
 * vertical, or when it pushes past the first or last page. setScanScroll can turn off touch
 * paging, which makes both touch handlers return false.
 */
package com.leo.mhlogin.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class childViewPager extends ViewPager {
    private static final String TAG = "childViewPager";

    /**
     * Checked before delegating. When false, the pager neither intercepts nor consumes touches.
     */
    private boolean scanScrollEnabled = true;

    private int downX;
    private int downY;

    public childViewPager(@NonNull Context context) {
        super(context);
    }

    public childViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // Raw screen coordinates are used, so the later comparison is not affected by the
                // pager's own scrolling.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getRawX();
                int moveY = (int) ev.getRawY();
                // 横向拖动
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    // 在最左边向右
                    if (moveX > downX) {
                        if (getCurrentItem() == 0) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        // 在最右边向左
                    } else {
                        // This needs getAdapter() to be set before a leftward horizontal drag
                        // reaches it.
                        if (getCurrentItem() == getAdapter().getCount() - 1) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // 上下拖动
                else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scanScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScrollEnabled && super.onTouchEvent(ev);
    }

    /**
     * 设置是否可以滚动
     */
    public void setScanScroll(boolean enabled) {
        this.scanScrollEnabled = enabled;
    }
}
