/*
 * Receives Protocol screen status codes and a rotation direction byte.
 */
package com.valvolor.mhbase.callback;

public interface IScreenEventCallback {

    /**
     * 屏幕状态
     */
    void onScreenStatusSwitch(int action);

    /**
     * 屏幕旋转方向
     */
    void onScreenRotation(byte direction);
}
