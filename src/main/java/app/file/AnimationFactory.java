/*
 * Builds view animations from Android's animation classes: a quick scale-up press effect played
 * straight on a view, plus factory methods that return a full-turn rotation and a pair of scale
 * sets between full size and 0.6. Callers give the duration in milliseconds, and each factory call
 * returns a new AnimationSet, so callers can start them on different views. The shrink and grow
 * sets keep their end state because fill-after is set.
 */
package app.file;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

public class AnimationFactory {

    /**
     * Scales the view from 0.8 to full size over 75 ms. The pivot is at 20% of its own width and
     * height, so the view appears to spring out from near its top-left corner.
     */
    private void playClickAnimation(View v) {
        float mFromScale = 0.8f;
        float mToScale = 1.0f;
        float mPivotX = 0.2f;
        float mPivotY = 0.2f;

        AnimationSet mDownAnimationSet = new AnimationSet(true);
        ScaleAnimation mDownAnimation = new ScaleAnimation(
                mFromScale,
                mToScale,
                mFromScale,
                mToScale,
                Animation.RELATIVE_TO_SELF,
                mPivotX,
                Animation.RELATIVE_TO_SELF,
                mPivotY
        );

        mDownAnimation.setDuration(75);
        mDownAnimationSet.addAnimation(mDownAnimation);
        // With fill-after off, the view returns to its untransformed state once the 75 ms pass.
        mDownAnimationSet.setFillAfter(false);
        v.startAnimation(mDownAnimationSet);

    }


    /**
     * 创建旋转动画
     */
    public static Animation createRotateAnimation(int durationMillis) {

        AnimationSet mDownAnimationSet = new AnimationSet(true);
        // Pivots at the view's own center (0.5, 0.5), so the view spins in place through 360
        // degrees.
        RotateAnimation mDownAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);

        mDownAnimation.setDuration(durationMillis);
        mDownAnimationSet.addAnimation(mDownAnimation);
        return mDownAnimationSet;
    }


    /**
     * 创建从原大小缩小到0.6倍的动画
     */
    public  static Animation createShrinkAnimation(int durationMillis) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f,
                0.6f,
                1.0f,
                0.6f,
                Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f,0f);
        AnimationSet mDownAnimationSet = new AnimationSet(true);
        mDownAnimationSet.addAnimation(scaleAnimation);
        // Setting the duration on the set also sets it on the child scale, so durationMillis times
        // the whole shrink.
        mDownAnimationSet.setDuration(durationMillis);
        // Fill-after holds the view at 0.6 scale once the animation ends, so a later grow set
        // starts from the matching size.
        mDownAnimationSet.setFillAfter(true);
        return mDownAnimationSet;
    }


    /**
     * 创建从0.6倍放大到原大小的动画
     */
    public  static Animation createGrowAnimation(int durationMillis) {
        // The mirror of the shrink set: it scales from 0.6 back to 1.0 around the center and keeps
        // the final full size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.6f,
                1.0f,
                0.6f,
                1.0f,
                Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f,0f);
        AnimationSet mDownAnimationSet = new AnimationSet(true);
        mDownAnimationSet.addAnimation(scaleAnimation);
        mDownAnimationSet.setDuration(durationMillis);
        mDownAnimationSet.setFillAfter(true);
        return mDownAnimationSet;
    }
}
