/*
 * Listener for connection events: online and offline notices, a timing value, projection start and
 * stop replies, and voice-screen requests with a type and raw payload.
 */
package com.valvolor.mhbase.callback;

public interface ISocketEventCallback {
    /**
     * 上线通知
     */
    void onLineNotice();

    /**
     * 下线通知
     */
    void onOffLineNotice();

    /**
     * 定时
     */
    void onTimingResponce(int time);

    /**
     * 开始投屏响应
     */
    void onStartProjectionResponce();

    /**
     * 停止投屏响应
     */
    void onStopProjectionResponce();

    /**
     * 语音响应
     */
    void onVoiceScreenReq(int type,byte[] data);
}
